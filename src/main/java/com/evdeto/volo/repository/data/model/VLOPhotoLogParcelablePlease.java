/*
 * Writes and reads a VLOPhotoLog as one fixed sequence: the inherited log fields first, then
 * count, photos and text. Both methods must keep the same order and types, because a Parcel holds
 * no field names. Booleans are stored as bytes 1 or 0 and the DateTime values and log type as
 * Serializable.
 */
package com.evdeto.volo.repository.data.model;

import android.os.Parcel;

import java.util.ArrayList;

public class VLOPhotoLogParcelablePlease {
  public static void writeToParcel(VLOPhotoLog object, Parcel dest, int flags) {
    dest.writeParcelable(object.user, flags);
    dest.writeString(object.travelId);
    dest.writeString(object.timelineId);
    dest.writeString(object.ancestorId);
    dest.writeString(object.previousCellId);
    dest.writeParcelable(object.timezone, flags);
    dest.writeParcelable(object.place, flags);
    dest.writeParcelable(object.coordinates, flags);
    dest.writeSerializable(object.date);
    dest.writeInt(object.hasTime);
    dest.writeSerializable(object.displayTime);
    dest.writeSerializable(object.createdAt);
    dest.writeSerializable(object.type);
    dest.writeInt(object.syncedVersion);
    dest.writeInt(object.likeCount);
    dest.writeByte(object.isLiked ? (byte) 1 : (byte) 0);
    dest.writeByte(object.isViewMode ? (byte) 1 : (byte) 0);
    dest.writeByte(object.isFromWatch ? (byte) 1 : (byte) 0);
    dest.writeInt(object.count);
    // A presence byte comes before the list so that a null list comes back as null, not as an
    // empty list.
    dest.writeByte((byte) (object.photos == null ? 0 : 1));
    // writeList parcels each VLOPhoto through its own writeToParcel, which registers its owner in
    // VLOPhoto.vloUserMap.
    if (object.photos != null) dest.writeList(object.photos);
    dest.writeString(object.text);
  }

  public static void readFromParcel(VLOPhotoLog object, Parcel in) {
    object.user = in.readParcelable(VLOUser.class.getClassLoader());
    object.travelId = in.readString();
    object.timelineId = in.readString();
    object.ancestorId = in.readString();
    object.previousCellId = in.readString();
    object.timezone = in.readParcelable(VLOTimezone.class.getClassLoader());
    object.place = in.readParcelable(VLOPlace.class.getClassLoader());
    object.coordinates = in.readParcelable(VLOLocationCoordinate.class.getClassLoader());
    object.date = (org.joda.time.DateTime) in.readSerializable();
    object.hasTime = in.readInt();
    object.displayTime = (org.joda.time.DateTime) in.readSerializable();
    object.createdAt = (org.joda.time.DateTime) in.readSerializable();
    object.type = (com.evdeto.volo.repository.data.model.VLOLog.VLOLogType) in.readSerializable();
    object.syncedVersion = in.readInt();
    object.likeCount = in.readInt();
    object.isLiked = in.readByte() == 1;
    object.isViewMode = in.readByte() == 1;
    object.isFromWatch = in.readByte() == 1;
    object.count = in.readInt();
    // Mirrors the presence byte: 1 rebuilds the list, anything else leaves photos null.
    boolean photosCreated = in.readByte() == 1;
    if (photosCreated) {
      object.photos = new ArrayList<com.evdeto.volo.repository.data.model.VLOPhoto>();
      // The VLOPhoto class loader lets readList find the VLOPhoto CREATOR for each element.
      in.readList(object.photos, com.evdeto.volo.repository.data.model.VLOPhoto.class.getClassLoader());
    } else {
      object.photos = null;
    }
    object.text = in.readString();
  }
}
