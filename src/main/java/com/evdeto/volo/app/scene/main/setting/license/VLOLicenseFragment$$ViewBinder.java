/*
 * Copies the toolbar and the license text view out of the inflated layout into the fragment's
 * package-private fields, and clears both again on unbind.
 */
package com.evdeto.volo.app.scene.main.setting.license;

import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

public class VLOLicenseFragment$$ViewBinder<T extends com.evdeto.volo.app.scene.main.setting.license.VLOLicenseFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name goes into the error ButterKnife raises when this required id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.text_license_content, "field 'licenseContentText'");
    target.licenseContentText = finder.castView(view, R.id.text_license_content, "field 'licenseContentText'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.licenseContentText = null;
  }
}
