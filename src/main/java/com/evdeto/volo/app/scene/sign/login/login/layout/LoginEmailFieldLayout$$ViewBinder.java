/*
 * Wires a LoginEmailFieldLayout to its child views. It finds the email edit box and the delete
 * button by id, stores them in the target's fields, and forwards focus changes, text changes and
 * clicks to the target's handler methods. unbind nulls both fields so the target stops holding the
 * views.
 */
package com.evdeto.volo.app.scene.sign.login.login.layout;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

public class LoginEmailFieldLayout$$ViewBinder<T extends LoginEmailFieldLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description if the id is missing, so the inflated layout
    // must contain both ids.
    view = finder.findRequiredView(source, R.id.edit_login_email, "field 'loginEmailEdit', method 'onLoginEmailEditFocusChanged', and method 'onLoginEmailEditTextChanged'");
    target.loginEmailEdit = finder.castView(view, R.id.edit_login_email, "field 'loginEmailEdit'");
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onLoginEmailEditFocusChanged(p1);
      }
    });
    // The same view is cast to TextView so a watcher can be attached. Only onTextChanged forwards,
    // passing the full current text rather than the changed range.
    TextView view0 = (TextView) view;
    view0.addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onLoginEmailEditTextChanged(p0);
      }
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login_email_del, "field 'loginEmailDelBtn' and method 'onLoginEmailDelBtnClicked'");
    target.loginEmailDelBtn = finder.castView(view, R.id.btn_login_email_del, "field 'loginEmailDelBtn'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap clears the field once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginEmailDelBtnClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.loginEmailEdit = null;
    target.loginEmailDelBtn = null;
  }
}
