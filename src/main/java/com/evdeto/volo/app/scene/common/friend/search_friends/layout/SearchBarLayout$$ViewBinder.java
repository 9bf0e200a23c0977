/*
 * Connects SearchBarLayout's two views to its handler methods. The edit field gets a focus
 * listener, a text watcher and an editor-action listener, and the delete button gets a click
 * listener, and all of them forward to the layout. Binding must run before any of the layout's
 * methods touch the fields; unbind clears the fields but leaves the listeners on the views.
 */
package com.evdeto.volo.app.scene.common.friend.search_friends.layout;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;
import com.evdeto.volo.component.widget.basic.BackKeyClearFocusEditText;

/**
 * Wires the search field (focus, text, editor action) and the clear button onto SearchBarLayout.
 */
public class SearchBarLayout$$ViewBinder<T extends SearchBarLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_friend_search, "field 'friendSearchEdit', method 'onFriendSearchEditFocusChanged', method 'onFriendSearchEditTextChanged', and method 'onFriendSearchEditAction'");
    target.friendSearchEdit = finder.<BackKeyClearFocusEditText>castView(view, R.id.edit_friend_search, "field 'friendSearchEdit'");
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFriendSearchEditFocusChanged(p1);
      }
    });
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onFriendSearchEditTextChanged(p0);
      }
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the action id reaches the handler.
        return target.onFriendSearchEditAction(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_friend_search_del, "field 'friendSearchDelBtn' and method 'onFriendSearchDelBtnClicked'");
    target.friendSearchDelBtn = finder.<ImageButton>castView(view, R.id.btn_friend_search_del, "field 'friendSearchDelBtn'");
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
    // double tap runs the clear handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFriendSearchDelBtnClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.friendSearchEdit = null;
    target.friendSearchDelBtn = null;
  }
}
