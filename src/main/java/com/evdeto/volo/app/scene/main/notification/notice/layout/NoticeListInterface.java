/*
 * Declares the calls a notice list view offers: set up its adapter, hand it new items, and refresh
 * what it shows.
 */
package com.evdeto.volo.app.scene.main.notification.notice.layout;

import com.evdeto.volo.app.scene.main.notification.notice.item.NoticeItem;

import java.util.ArrayList;

public interface NoticeListInterface {

    void initNoticeListAdapter();

    void renderNoticeList(ArrayList<NoticeItem> noticeItemList);

    void notifyDataSetChanged();
}
