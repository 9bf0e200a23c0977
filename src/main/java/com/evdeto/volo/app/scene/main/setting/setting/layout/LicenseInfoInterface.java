/*
 * Setup hook that LicenseInfoLayout implements to configure its row.
 */
package com.evdeto.volo.app.scene.main.setting.setting.layout;

public interface LicenseInfoInterface {

  void initLicenseInfoLayout();
}
