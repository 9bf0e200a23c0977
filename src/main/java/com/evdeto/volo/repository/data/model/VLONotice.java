/*
 * Notice shown to the user, built from a server NoticeEntity and parcelable through
 * VLONoticeParcelablePlease. The constructor maps the numeric type and the read flag onto enums
 * and joins the contents image origin and path into one URL. It also scales the contents timestamp
 * to milliseconds with reviseTimeDigit before wrapping it in a DateTime.
 */
package com.evdeto.volo.repository.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.repository.remote.entity.notice.NoticeEntity;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

import org.joda.time.DateTime;

@ParcelablePlease
public class VLONotice extends BaseModel {

    public VLONoticeType noticeType;
    public Integer noticeID;
    public String noticeURI;
    public String noticeImageURL;
    public String noticeTitle;
    public String noticeContentsImageURL;
    public VLONoticeState noticeState;
    public DateTime noticeDate;

    /**
     * Boxed so it can be null; the entity constructor never sets it.
     */
    public Boolean canceled;

    public Boolean isRead;

    public VLONotice() {}

    public VLONotice(NoticeEntity theNotice) {
        this.noticeID = Integer.valueOf(theNotice.getId());
        // Type 1 means a web link; every other value gives an app link.
        if (theNotice.getType() == 1) {
            this.noticeType = VLONoticeType.VLONoticeTypeWebLink;
        } else {
            this.noticeType = VLONoticeType.VLONoticeTypeAppLink;
        }
        this.noticeURI = theNotice.getUri();
        // Without contents, the title, the contents image URL and the date stay null.
        if (theNotice.getContents() != null) {
            this.noticeTitle = theNotice.getContents().getText();
            if (theNotice.getContents().getImage() != null) {
                // Example: origin "o" and path "p" give "o/p".
                this.noticeContentsImageURL = String.format("%s/%s", theNotice
                        .getContents().getImage().getOrigin(), theNotice
                        .getContents().getImage().getPath());
            }
            long imsi = theNotice.getContents().getTimestamp();
            this.noticeDate = new DateTime(reviseTimeDigit(imsi));
        }
        // This constructor only produces Unread or Readed, never Deleted.
        if (!theNotice.isRead()) {
            this.noticeState = VLONoticeState.VLONoticeStateUnread;
        } else {
            this.noticeState = VLONoticeState.VLONoticeStateReaded;
        }
        this.isRead = theNotice.isRead();
    }

    public enum VLONoticeType {
        VLONoticeTypeWebLink, VLONoticeTypeAppLink
    }

    public enum VLONoticeState {
        VLONoticeStateUnread, VLONoticeStateReaded, VLONoticeStateDeleted
    }

    @Override public int describeContents() { return 0; }
    @Override public void writeToParcel(Parcel dest, int flags) { VLONoticeParcelablePlease.writeToParcel(this, dest, flags); }
    public static final Parcelable.Creator<VLONotice> CREATOR = new Parcelable.Creator<VLONotice>() {
        public VLONotice createFromParcel(Parcel source) {
            VLONotice target = new VLONotice();
            VLONoticeParcelablePlease.readFromParcel(target, source);
            return target;
        }
        public VLONotice[] newArray(int size) {
            return new VLONotice[size];
        }
    };

    // Scales the timestamp to 13 digits (milliseconds)
    private long reviseTimeDigit(long time) {
        int orgTimeLength = String.valueOf(time).length();
        // Example: the 10-digit value 1500000000 has gap 3 and becomes 1500000000000; a 16-digit
        // value has gap -3 and is divided by 1000; a 13-digit value is divided by 1 and stays the
        // same, and 0 has length 1 and stays 0.
        int gap = 13 - orgTimeLength;
        if (gap > 0) {
            return (long) (time * Math.pow(10, gap));
        } else {
            return (long) (time / Math.pow(10, -gap));
        }
    }
}
