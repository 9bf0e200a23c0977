/*
 * Writes a VLOActivity to a Parcel and reads it back field by field. readFromParcel must consume
 * values in exactly the order writeToParcel produced them, or every later field is misread.
 */
package com.evdeto.volo.repository.data.model;

import android.os.Parcel;

public class VLOActivityParcelablePlease {

  public static void writeToParcel(VLOActivity model, Parcel dest, int parcelableFlags) {
    // Parcel cannot hold a null int or boolean, so each nullable Boolean or Integer gets a
    // presence byte first: isRead true writes 1 then 1, while isRead null writes a single 0.
    dest.writeByte((byte) (model.isRead != null ? 1 : 0));
    if (model.isRead != null) {
      dest.writeByte((byte) (model.isRead ? 1 : 0));
    }
    dest.writeByte((byte) (model.activityId != null ? 1 : 0));
    if (model.activityId != null) {
      dest.writeInt(model.activityId);
    }
    dest.writeString(model.message);
    // writeParcelable records the photo's class and also accepts null, which is why the reader
    // passes VLOPhoto's class loader.
    dest.writeParcelable(model.profileImage, parcelableFlags);
    dest.writeByte((byte) (model.timestamp != null ? 1 : 0));
    if (model.timestamp != null) {
      dest.writeInt(model.timestamp);
    }
    dest.writeSerializable(model.createdAt);
    dest.writeString(model.action);
    dest.writeString(model.group);
    dest.writeString(model.travelServerId);
  }

  public static void readFromParcel(VLOActivity model, Parcel in) {
    // The presence byte is read first, and the value is consumed only when that byte is 1,
    // mirroring the writer.
    boolean isReadNullHelper = in.readByte() == 1;
    if (isReadNullHelper) {
      model.isRead = in.readByte() == 1;
    } else {
      model.isRead = null;
    }
    boolean activityIdNullHelper = in.readByte() == 1;
    if (activityIdNullHelper) {
      model.activityId = in.readInt();
    } else {
      model.activityId = null;
    }
    model.message = in.readString();
    model.profileImage = in.readParcelable(VLOPhoto.class.getClassLoader());
    boolean timestampNullHelper = in.readByte() == 1;
    if (timestampNullHelper) {
      model.timestamp = in.readInt();
    } else {
      model.timestamp = null;
    }
    model.createdAt = (org.joda.time.DateTime) in.readSerializable();
    model.action = in.readString();
    model.group = in.readString();
    model.travelServerId = in.readString();
  }
}
