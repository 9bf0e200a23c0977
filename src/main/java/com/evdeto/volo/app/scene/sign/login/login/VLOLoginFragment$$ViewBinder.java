/*
 * Binds the login fragment's eight views to its fields, and fails when any of their ids is missing
 * from the layout. Only the find-password row gets a listener here: a debounced click routed to
 * findPasswordLayoutClicked. The fragment wires the close and login buttons itself. unbind clears
 * every field that bind set.
 */
package com.evdeto.volo.app.scene.sign.login.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

public class VLOLoginFragment$$ViewBinder<T extends VLOLoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field needing this id and is used in the error raised when
    // the view is missing.
    view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
    target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.text_login_error_msg, "field 'loginErrorMsgText'");
    target.loginErrorMsgText = finder.castView(view, R.id.text_login_error_msg, "field 'loginErrorMsgText'");
    // castView casts to the field's declared type, so this id must refer to a
    // LoginEmailFieldLayout in the layout.
    view = finder.findRequiredView(source, R.id.clayout_login_email_field, "field 'loginEmailFieldLayout'");
    target.loginEmailFieldLayout = finder.castView(view, R.id.clayout_login_email_field, "field 'loginEmailFieldLayout'");
    view = finder.findRequiredView(source, R.id.clayout_login_password_field, "field 'loginPasswordFieldLayout'");
    target.loginPasswordFieldLayout = finder.castView(view, R.id.clayout_login_password_field, "field 'loginPasswordFieldLayout'");
    // The description names both the field and the handler method, because this id serves both.
    view = finder.findRequiredView(source, R.id.llayout_find_password, "field 'findPasswordLayout' and method 'findPasswordLayoutClicked'");
    target.findPasswordLayout = finder.castView(view, R.id.llayout_find_password, "field 'findPasswordLayout'");
    // Debounced, so rapid taps open the find-password screen once rather than stacking it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findPasswordLayoutClicked();
      }
    });
    // The progress overlay must be a ProgressBarLayout for the cast to succeed.
    view = finder.findRequiredView(source, R.id.clayout_progress_bar, "field 'progressBarLayout'");
    target.progressBarLayout = finder.castView(view, R.id.clayout_progress_bar, "field 'progressBarLayout'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, any fragment code that touches these fields will find null.
    target.btnClose = null;
    target.btnLogin = null;
    target.loginErrorMsgText = null;
    target.loginEmailFieldLayout = null;
    target.loginPasswordFieldLayout = null;
    target.findPasswordLayout = null;
    target.progressBarLayout = null;
    target.txtTitle = null;
  }
}
