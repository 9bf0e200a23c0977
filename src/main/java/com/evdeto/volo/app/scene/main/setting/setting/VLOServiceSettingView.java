/*
 * Screen operations the settings presenter calls: showing or hiding loading, and showing a notice
 * count.
 */
package com.evdeto.volo.app.scene.main.setting.setting;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

public interface VLOServiceSettingView extends BaseView {

  void showLoading();
  void hideLoading();

  void setNoticeCount(int noticeCount);

  void moveMain();
}
