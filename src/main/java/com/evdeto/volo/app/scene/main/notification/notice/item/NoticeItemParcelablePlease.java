/*
 * Copies a NoticeItem's six fields into an Android Parcel and back, writing five strings and then
 * the read flag as one byte; both methods must keep the same field order.
 */
package com.evdeto.volo.app.scene.main.notification.notice.item;

import android.os.Parcel;

public class NoticeItemParcelablePlease {
    public static void writeToParcel(NoticeItem target, Parcel dest, int flags) {
        dest.writeString(target.id);
        dest.writeString(target.title);
        dest.writeString(target.date);
        dest.writeString(target.imageUrl);
        dest.writeString(target.noticeUrl);
        dest.writeByte((byte) (target.isRead ? 1 : 0));
    }

    public static void readFromParcel(NoticeItem target, Parcel source) {
        target.id = source.readString();
        target.title = source.readString();
        target.date = source.readString();
        target.imageUrl = source.readString();
        target.noticeUrl = source.readString();
        // The flag is written as 1 or 0, so only a byte of 1 restores true.
        target.isRead = source.readByte() == 1;
    }
}
