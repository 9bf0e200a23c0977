/*
 * View contract the presenter drives: loading indicator, first and next-page list rendering, and
 * network mode switches.
 */
package com.evdeto.volo.app.scene.main.notification.activity;

import com.evdeto.volo.app.scene.main.notification.activity.item.ActivityItem;

import java.util.ArrayList;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

public interface VLOActivityView extends BaseView {
  void showLoading();
  void hideLoading();
  /**
   * Fills the list from a first load.
   */
  void renderActivityList(ArrayList<ActivityItem> activityItemList);
  /**
   * Shows rows from a next-page load.
   */
  void renderNextActivityList(ArrayList<ActivityItem> activityItemList);

  /**
   * 네트워크 연결 상태 변경
   * 네트워크 연결 일 경우 온라인 모드
   */
  void networkOnLineMode();
  void networkOffLineMode();
}
