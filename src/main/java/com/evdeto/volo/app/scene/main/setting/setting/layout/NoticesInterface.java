/*
 * Setup hook plus a query and a setter for a notice count.
 */
package com.evdeto.volo.app.scene.main.setting.setting.layout;

public interface NoticesInterface {

  void initNoticesLayout();

  boolean isNoticeCount();

  void setNoticeCount(int noticeCount);
}
