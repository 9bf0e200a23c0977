/*
 * Parcel encoding for VLOPhotoSet: writeToParcel flattens its twelve fields, and readFromParcel
 * fills an existing instance from them. The Parcel holds no names or tags, only values by
 * position, so adding, removing or reordering a field in one method without the other shifts every
 * later read.
 */
package com.evdeto.volo.repository.data.model;

import android.os.Parcel;

// CHECKSTYLE:OFF
public class VLOPhotoSetParcelablePlease {

  /**
   * Fields are written in declaration order, and readFromParcel reads them back in the same order.
   */
  public static void writeToParcel(VLOPhotoSet target, Parcel dest, int flags) {
    // Date and URL go through Java serialization, the slowest encoding here.
    dest.writeSerializable(target.date);
    dest.writeParcelable(target.location, flags);
    dest.writeString(target.localPath);
    dest.writeParcelable(target.coordinate, flags);
    dest.writeSerializable(target.url);
    // Booleans are packed as one byte, 1 for true and 0 for false.
    dest.writeByte((byte) (target.isPHAsset ? 1 : 0));
    dest.writeByte((byte) (target.isPortrait ? 1 : 0));
    dest.writeInt(target.index);
    dest.writeInt(target.selectedIndex);
    dest.writeByte((byte) (target.selected ? 1 : 0));
    dest.writeLong(target.timestamp);
    dest.writeString(target.formattedDateString);
  }

  public static void readFromParcel(VLOPhotoSet target, Parcel in) {
    target.date = (java.util.Date) in.readSerializable();
    // Each nested Parcelable is read with its own class's loader so the Parcel can rebuild it.
    target.location = in.readParcelable(android.location.Location.class.getClassLoader());
    target.localPath = in.readString();
    target.coordinate = in.readParcelable(com.google.android.gms.maps.model.LatLng.class.getClassLoader());
    target.url = (java.net.URL) in.readSerializable();
    // Only a byte of exactly 1 reads back as true.
    target.isPHAsset = in.readByte() == 1;
    target.isPortrait = in.readByte() == 1;
    target.index = in.readInt();
    target.selectedIndex = in.readInt();
    target.selected = in.readByte() == 1;
    target.timestamp = in.readLong();
    target.formattedDateString = in.readString();
  }
}
