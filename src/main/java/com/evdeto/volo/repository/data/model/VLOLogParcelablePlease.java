/*
 * Writes and reads every VLOLog field to and from an Android Parcel in one fixed order.
 * readFromParcel must consume values in exactly the order and types that writeToParcel produced,
 * so a field that is added or moved has to change both methods together, and also
 * VLOMapLogParcelablePlease, which repeats this sequence.
 */
package com.evdeto.volo.repository.data.model;

import android.os.Parcel;

// CHECKSTYLE:OFF

public class VLOLogParcelablePlease {

  public static void writeToParcel(VLOLog target, Parcel dest, int flags) {
    // Nested models go in as parcelables and are read back with their own class's loader.
    dest.writeParcelable(target.user, flags);
    dest.writeString(target.travelId);
    dest.writeString(target.timelineId);
    dest.writeString(target.ancestorId);
    dest.writeString(target.previousCellId);
    dest.writeParcelable(target.timezone, flags);
    dest.writeParcelable(target.place, flags);
    dest.writeParcelable(target.coordinates, flags);
    // The Joda DateTime values and the type enum travel as Serializable objects.
    dest.writeSerializable(target.date);
    dest.writeInt(target.hasTime);
    dest.writeSerializable(target.displayTime);
    dest.writeSerializable(target.createdAt);
    dest.writeSerializable(target.type);
    dest.writeInt(target.syncedVersion);
    dest.writeInt(target.likeCount);
    // Each boolean takes one byte, 1 for true and 0 for false.
    dest.writeByte((byte) (target.isLiked ? 1 : 0));
    dest.writeByte((byte) (target.isViewMode ? 1 : 0));
    dest.writeByte((byte) (target.isFromWatch ? 1 : 0));
  }

  public static void readFromParcel(VLOLog target, Parcel in) {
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
    // Only a byte of 1 reads back as true.
    target.isLiked = in.readByte() == 1;
    target.isViewMode = in.readByte() == 1;
    target.isFromWatch = in.readByte() == 1;
  }
}
