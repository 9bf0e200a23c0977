/*
 * Binds the ten views of the settings screen to fields of a VLOServiceSettingFragment. bind finds
 * each view by id, casts it to the field's type and assigns it. unbind sets the same ten fields
 * back to null so the fragment stops holding views once unbound.
 */
package com.evdeto.volo.app.scene.main.setting.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

public class VLOServiceSettingFragment$$ViewBinder<T extends com.evdeto.volo.app.scene.main.setting.setting.VLOServiceSettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the source, and the quoted text names
    // the field in the error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView converts the found View to the type of target.toolbar and reports the named field
    // if the cast fails. Each following pair repeats this find-then-cast step for one field.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.clayout_user_profile, "field 'userProfileLayout'");
    target.userProfileLayout = finder.castView(view, R.id.clayout_user_profile, "field 'userProfileLayout'");
    view = finder.findRequiredView(source, R.id.clayout_notices, "field 'noticesLayout'");
    target.noticesLayout = finder.castView(view, R.id.clayout_notices, "field 'noticesLayout'");
    view = finder.findRequiredView(source, R.id.clayout_license_info, "field 'licenseInfoLayout'");
    target.licenseInfoLayout = finder.castView(view, R.id.clayout_license_info, "field 'licenseInfoLayout'");
    view = finder.findRequiredView(source, R.id.clayout_review, "field 'reviewLayout'");
    target.reviewLayout = finder.castView(view, R.id.clayout_review, "field 'reviewLayout'");
    view = finder.findRequiredView(source, R.id.clayout_service_terms, "field 'serviceTermsLayout'");
    target.serviceTermsLayout = finder.castView(view, R.id.clayout_service_terms, "field 'serviceTermsLayout'");
    view = finder.findRequiredView(source, R.id.clayout_password_change, "field 'passwordChangeLayout'");
    target.passwordChangeLayout = finder.castView(view, R.id.clayout_password_change, "field 'passwordChangeLayout'");
    view = finder.findRequiredView(source, R.id.clayout_alarm, "field 'alarmEnableLayout'");
    target.alarmEnableLayout = finder.castView(view, R.id.clayout_alarm, "field 'alarmEnableLayout'");
    view = finder.findRequiredView(source, R.id.clayout_log_out, "field 'logoutLayout'");
    target.logoutLayout = finder.castView(view, R.id.clayout_log_out, "field 'logoutLayout'");
    view = finder.findRequiredView(source, R.id.clayout_progress_bar, "field 'progressIndicator'");
    target.progressIndicator = finder.castView(view, R.id.clayout_progress_bar, "field 'progressIndicator'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind. Any field added to bind needs a matching line here, or the
    // view outlives the unbind.
    target.toolbar = null;
    target.userProfileLayout = null;
    target.noticesLayout = null;
    target.licenseInfoLayout = null;
    target.reviewLayout = null;
    target.serviceTermsLayout = null;
    target.passwordChangeLayout = null;
    target.alarmEnableLayout = null;
    target.logoutLayout = null;
    target.progressIndicator = null;
  }
}
