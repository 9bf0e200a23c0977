/*
 * Setup hook that AlarmEnableLayout implements to configure its row.
 */
package com.evdeto.volo.app.scene.main.setting.setting.layout;

public interface AlarmEnableInterface {

  void initAlarmEnableLayout();
}
