/*
 * View contract for the alarm screen; it adds nothing to BaseView.
 */
package com.evdeto.volo.app.scene.main.setting.alarm;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

public interface VLOAlarmEnableView extends BaseView {

}
