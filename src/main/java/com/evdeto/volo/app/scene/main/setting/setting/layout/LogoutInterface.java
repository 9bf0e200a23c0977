/*
 * Setup hook that LogoutLayout implements to configure its row.
 */
package com.evdeto.volo.app.scene.main.setting.setting.layout;

public interface LogoutInterface {

  void initLogoutLayout();
}
