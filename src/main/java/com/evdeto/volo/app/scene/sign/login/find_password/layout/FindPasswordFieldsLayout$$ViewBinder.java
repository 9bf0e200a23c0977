/*
 * Wires FindPasswordFieldsLayout's three views to its fields and handlers. The email edit gets a
 * focus listener and a text listener, and the clear and send buttons get debounced click
 * listeners. bind must run before any handler fires or any field is read. unbind only nulls the
 * fields and leaves the listeners on the views.
 */
package com.evdeto.volo.app.scene.sign.login.find_password.layout;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

public class FindPasswordFieldsLayout$$ViewBinder<T extends FindPasswordFieldsLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the methods needing this id, and ButterKnife
    // uses it in the error raised when the view is absent from the layout.
    view = finder.findRequiredView(source, R.id.edit_find_password_email, "field 'findPasswordEmailEdit', method 'onLoginEmailEditFocusChanged', and method 'onLoginEmailEditTextChanged'");
    target.findPasswordEmailEdit = finder.castView(view, R.id.edit_find_password_email, "field 'findPasswordEmailEdit'");
    // Forwards only the new focus state and ignores which view changed.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onLoginEmailEditFocusChanged(p1);
      }
    });
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Passes the whole current text, not just the changed range, so the target can cache it
        // directly.
        target.onLoginEmailEditTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.btn_find_password_email_del, "field 'findPasswordEmailDelBtn' and method 'onLoginEmailDelBtnClicked'");
    target.findPasswordEmailDelBtn = finder.castView(view, R.id.btn_find_password_email_del, "field 'findPasswordEmailDelBtn'");
    // A debounced listener drops a second tap that arrives before the first click has been
    // handled, so one burst of taps clears the field once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginEmailDelBtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_email_send, "field 'emailSendBtn' and method 'onEmailSendBtnClicked'");
    target.emailSendBtn = finder.castView(view, R.id.btn_email_send, "field 'emailSendBtn'");
    // Also debounced, so a quick double tap on send reaches onEmailSendBtnClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailSendBtnClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Views are not touched here, so their listeners still point at the target after unbind.
    target.findPasswordEmailEdit = null;
    target.findPasswordEmailDelBtn = null;
    target.emailSendBtn = null;
  }
}
