/*
 * Turns a list of repository notices into display items for the notice list, one item per notice
 * in the same order, with the numeric id turned into a string and the date shortened for display.
 */
package com.evdeto.volo.app.scene.main.notification.notice.item.mapper;

import com.evdeto.volo.app.scene.main.notification.notice.item.NoticeItem;
import com.evdeto.volo.repository.data.model.VLONotice;

import java.util.ArrayList;

import org.joda.time.format.DateTimeFormat;

public class NoticeItemMapper {
    private static final String DATE_FORMAT_TYPE = "MM. dd";

    public ArrayList<NoticeItem> transform(ArrayList<VLONotice> notice){
        // A null list is rejected here, while an empty list yields an empty result.
        if (notice == null) {
            throw new IllegalArgumentException("Cannot transform a null value");
        }

        ArrayList<NoticeItem> itemList = new ArrayList<>();
        for(int i=0; i<notice.size(); i++){
            NoticeItem item = new NoticeItem();
            item.setId(Integer.toString(notice.get(i).noticeID));
            item.setTitle(notice.get(i).noticeTitle);
            // Each notice must have a non-null date; with the pattern "MM. dd", a notice dated
            // March 5 shows as "03. 05".
            item.setDate(notice.get(i).noticeDate.toString(DateTimeFormat.forPattern(DATE_FORMAT_TYPE)));
            if(notice.get(i).noticeContentsImageURL != null) {
                item.setImageUrl(notice.get(i).noticeContentsImageURL);
            }
            item.setNoticeUrl(notice.get(i).noticeURI);
            item.setRead(notice.get(i).noticeState == VLONotice.VLONoticeState.VLONoticeStateReaded);

            itemList.add(item);
        }
        return itemList;
    }
}
