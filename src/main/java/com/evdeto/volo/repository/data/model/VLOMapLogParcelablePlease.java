/*
 * Parcels a VLOMapLog by writing the whole VLOLog field sequence first and then the three map
 * fields. The base part must match VLOLogParcelablePlease field for field in order and type, and
 * readFromParcel mirrors writeToParcel exactly. A change made in only one of the methods shifts
 * every later value read from the parcel.
 */
package com.evdeto.volo.repository.data.model;

import android.os.Parcel;

// CHECKSTYLE:OFF
public class VLOMapLogParcelablePlease {

  public static void writeToParcel(VLOMapLog target, Parcel dest, int flags) {
    dest.writeParcelable(target.user, flags);
    dest.writeString(target.travelId);
    dest.writeString(target.timelineId);
    dest.writeString(target.ancestorId);
    dest.writeString(target.previousCellId);
    dest.writeParcelable(target.timezone, flags);
    dest.writeParcelable(target.place, flags);
    dest.writeParcelable(target.coordinates, flags);
    dest.writeSerializable(target.date);
    dest.writeInt(target.hasTime);
    dest.writeSerializable(target.displayTime);
    dest.writeSerializable(target.createdAt);
    dest.writeSerializable(target.type);
    dest.writeInt(target.syncedVersion);
    dest.writeInt(target.likeCount);
    dest.writeByte((byte) (target.isLiked ? 1 : 0));
    dest.writeByte((byte) (target.isViewMode ? 1 : 0));
    dest.writeByte((byte) (target.isFromWatch ? 1 : 0));
    // The map fields follow the base fields; text and caption may be null, and zoom is a plain
    // float.
    dest.writeString(target.text);
    dest.writeFloat(target.zoom);
    dest.writeString(target.caption);
  }

  public static void readFromParcel(VLOMapLog target, Parcel in) {
    target.user = in.readParcelable(VLOUser.class.getClassLoader());
    target.travelId = in.readString();
    target.timelineId = in.readString();
    target.ancestorId = in.readString();
    target.previousCellId = in.readString();
    target.timezone = in.readParcelable(VLOTimezone.class.getClassLoader());
    target.place = in.readParcelable(VLOPlace.class.getClassLoader());
    target.coordinates = in.readParcelable(VLOLocationCoordinate.class.getClassLoader());
    target.date = (org.joda.time.DateTime) in.readSerializable();
    target.hasTime = in.readInt();
    target.displayTime = (org.joda.time.DateTime) in.readSerializable();
    target.createdAt = (org.joda.time.DateTime) in.readSerializable();
    target.type = (VLOLog.VLOLogType) in.readSerializable();
    target.syncedVersion = in.readInt();
    target.likeCount = in.readInt();
    target.isLiked = in.readByte() == 1;
    target.isViewMode = in.readByte() == 1;
    target.isFromWatch = in.readByte() == 1;
    // Read right after the three boolean bytes, matching the write order.
    target.text = in.readString();
    target.zoom = in.readFloat();
    target.caption = in.readString();
  }
}
