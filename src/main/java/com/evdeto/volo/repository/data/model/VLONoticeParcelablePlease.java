/*
 * Writes and reads a VLONotice to and from a Parcel in one fixed order. Boxed Integer and Boolean
 * fields go in as a presence byte, followed by the value only when it is present, so
 * readFromParcel checks that byte before reading. The enums and the DateTime travel as
 * Serializable.
 */
package com.evdeto.volo.repository.data.model;

import android.os.Parcel;

// CHECKSTYLE:OFF
public class VLONoticeParcelablePlease {

  public static void writeToParcel(VLONotice target, Parcel dest, int flags) {
    dest.writeSerializable(target.noticeType);
    // Example: a null noticeID writes a single 0, and noticeID 7 writes 1 and then 7.
    dest.writeByte((byte) (target.noticeID != null ? 1 : 0));
    if (target.noticeID != null) {
      dest.writeInt(target.noticeID);
    }
    dest.writeString(target.noticeURI);
    dest.writeString(target.noticeImageURL);
    dest.writeString(target.noticeTitle);
    dest.writeString(target.noticeContentsImageURL);
    dest.writeSerializable(target.noticeState);
    dest.writeSerializable(target.noticeDate);
    // A null canceled writes 0; true writes 1 then 1, and false writes 1 then 0.
    dest.writeByte((byte) (target.canceled != null ? 1 : 0));
    if (target.canceled != null) {
      dest.writeByte((byte) (target.canceled ? 1 : 0));
    }
    dest.writeByte((byte) (target.isRead != null ? 1 : 0));
    if (target.isRead != null) {
      dest.writeByte((byte) (target.isRead ? 1 : 0));
    }
  }

  public static void readFromParcel(VLONotice target, Parcel in) {
    target.noticeType = (VLONotice.VLONoticeType) in.readSerializable();
    boolean noticeID_isNotNull = in.readByte() == 1;
    if (noticeID_isNotNull) {
      target.noticeID = in.readInt();
    } else {
      target.noticeID = null;
    }
    target.noticeURI = in.readString();
    target.noticeImageURL = in.readString();
    target.noticeTitle = in.readString();
    target.noticeContentsImageURL = in.readString();
    target.noticeState = (VLONotice.VLONoticeState) in.readSerializable();
    target.noticeDate = (org.joda.time.DateTime) in.readSerializable();
    boolean canceled_isNotNull = in.readByte() == 1;
    if (canceled_isNotNull) {
      // Any second byte other than 1 reads back as false.
      target.canceled = in.readByte() == 1;
    } else {
      target.canceled = null;
    }
    boolean isRead_isNotNull = in.readByte() == 1;
    if (isRead_isNotNull) {
      target.isRead = in.readByte() == 1;
    } else {
      target.isRead = null;
    }
  }
}
