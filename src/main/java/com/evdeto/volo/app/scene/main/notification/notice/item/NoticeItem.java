package com.evdeto.volo.app.scene.main.notification.notice.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * One row of the notice list, built from a VLONotice by NoticeItemMapper. id is the notice id as
 * a decimal string (ReqReadNoticeUseCase parses it back); date is already formatted for display.
 */
@ParcelablePlease
@Data
@EqualsAndHashCode(callSuper = false)
public class NoticeItem extends BaseModel {
    public String id;
    public String title;
    public String date;
    public String imageUrl;
    // 공지 웹 페이지 URL
    public String noticeUrl;
    public boolean isRead;

    public static final Parcelable.Creator<NoticeItem> CREATOR = new Parcelable.Creator<NoticeItem>() {
        @Override
        public NoticeItem createFromParcel(Parcel source) {
            NoticeItem target = new NoticeItem();
            NoticeItemParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public NoticeItem[] newArray(int size) {
            return new NoticeItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        NoticeItemParcelablePlease.writeToParcel(this, dest, flags);
    }
}
