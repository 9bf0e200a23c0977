/*
 * Binds EmailFieldLayout's views by id from the given source. The email edit gets a focus listener
 * and a text watcher that forward to the layout, the delete button gets a debounced click handler,
 * and the description text is only assigned. findRequiredView fails when an id is absent, and the
 * description string names the field and methods involved. unbind nulls all three fields so that
 * the layout stops holding the views.
 */
package com.evdeto.volo.app.scene.sign.join.join.layout;

import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

public class EmailFieldLayout$$ViewBinder<T extends com.evdeto.volo.app.scene.sign.join.join.layout.EmailFieldLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This one view serves the field, the focus listener and the text watcher, so both casts below
    // act on the email edit.
    view = finder.findRequiredView(source, R.id.edit_join_email, "field 'joinEmailEdit', method 'onJoinEmailEditFocusChanged', and method 'onJoinEmailEditTextChanged'");
    target.joinEmailEdit = finder.castView(view, R.id.edit_join_email, "field 'joinEmailEdit'");
    ((View) view).setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(
          android.view.View p0,
          boolean p1
        ) {
          target.onJoinEmailEditFocusChanged(p1);
        }
      });
    ((TextView) view).addTextChangedListener(new android.text.TextWatcher() {
      // Only onTextChanged forwards anything, and it passes the edit's whole current text rather
      // than just the changed part. The other two hooks stay empty.
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onJoinEmailEditTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.btn_join_email_del, "field 'joinEmailDelBtn' and method 'onJoinEmailDelBtnClicked'");
    target.joinEmailDelBtn = finder.castView(view, R.id.btn_join_email_del, "field 'joinEmailDelBtn'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onJoinEmailDelBtnClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.text_email_description, "field 'emailDescriptionText'");
    target.emailDescriptionText = finder.castView(view, R.id.text_email_description, "field 'emailDescriptionText'");
  }

  @Override
  public void unbind(T target) {
    target.joinEmailEdit = null;
    target.joinEmailDelBtn = null;
    target.emailDescriptionText = null;
  }
}
