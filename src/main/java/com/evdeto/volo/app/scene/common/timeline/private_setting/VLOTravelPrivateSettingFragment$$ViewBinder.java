/*
 * Copies views from the fragment's inflated layout into its four @Bind fields, and clears them
 * again. bind looks up each id with findRequiredView and casts the view to the field's type, so a
 * missing or mismatched view fails at bind time with a message naming the field. The fragment
 * calls bind from onCreateView and unbind from onDestroyView, so the fields are non-null only
 * between those two calls.
 */
package com.evdeto.volo.app.scene.common.timeline.private_setting;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.timeline.private_setting.layout.SettingPrivacyLayout;
import com.evdeto.volo.app.scene.common.timeline.private_setting.layout.SettingPrivateShareLayout;
import com.evdeto.volo.component.layout.progress.ProgressBarLayout;

public class VLOTravelPrivateSettingFragment$$ViewBinder<T extends VLOTravelPrivateSettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string argument only names the field in the failure message when R.id.toolbar is absent
    // or is not a Toolbar.
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.clayout_setting_privacy, "field 'settingPrivacyLayout'");
    target.settingPrivacyLayout = (SettingPrivacyLayout) finder.castView(view, R.id.clayout_setting_privacy, "field 'settingPrivacyLayout'");
    view = (View) finder.findRequiredView(source, R.id.clayout_setting_private_share, "field 'settingPrivateShareLayout'");
    target.settingPrivateShareLayout = (SettingPrivateShareLayout) finder.castView(view, R.id.clayout_setting_private_share, "field 'settingPrivateShareLayout'");
    view = (View) finder.findRequiredView(source, R.id.clayout_progress_bar, "field 'progressBarLayout'");
    target.progressBarLayout = (ProgressBarLayout) finder.castView(view, R.id.clayout_progress_bar, "field 'progressBarLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the fragment's references to the destroyed view, so any use
    // of these fields before the next bind throws NullPointerException.
    target.toolbar = null;
    target.settingPrivacyLayout = null;
    target.settingPrivateShareLayout = null;
    target.progressBarLayout = null;
  }
}
