package com.evdeto.volo.app.scene.main.notification.notice;

import com.evdeto.volo.app.scene.main.notification.notice.item.NoticeItem;

import java.util.ArrayList;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

/**
 * The notice list screen as ReqLoadNoticeProc and ReqReadNoticeProc drive it.
 */
public interface VLONoticeView extends BaseView {
  void showLoading();
  void hideLoading();
  void renderNoticeList(ArrayList<NoticeItem> noticeItemList);
}
