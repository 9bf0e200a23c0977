/*
 * Binds the three view fields of VLOFindPasswordFragment to their layout ids and clears them
 * again. bind looks up each id with findRequiredView and then casts the view with castView to the
 * field's type. unbind sets all three fields back to null, so they must be bound again before they
 * are used.
 */
package com.evdeto.volo.app.scene.sign.login.find_password;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.sign.login.find_password.layout.FindPasswordFieldsLayout;
import com.evdeto.volo.component.layout.progress.ProgressBarLayout;

// Generated code from Butter Knife. Do not modify!
public class VLOFindPasswordFragment$$ViewBinder<T extends com.evdeto.volo.app.scene.sign.login.find_password.VLOFindPasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error the finder raises when the view is
    // missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
    target.btnClose = (ImageButton) finder.castView(view, R.id.btn_close, "field 'btnClose'");
    view = finder.findRequiredView(source, R.id.clayout_find_password_fields, "field 'findPasswordFields'");
    target.findPasswordFields = (FindPasswordFieldsLayout) finder.castView(view, R.id.clayout_find_password_fields, "field 'findPasswordFields'");
    view = finder.findRequiredView(source, R.id.clayout_progress_bar, "field 'progressIndicatorLayout'");
    target.progressIndicatorLayout = (ProgressBarLayout) finder.castView(view, R.id.clayout_progress_bar, "field 'progressIndicatorLayout'");
  }

  @Override public void unbind(T target) {
    target.btnClose = null;
    target.findPasswordFields = null;
    target.progressIndicatorLayout = null;
  }
}
