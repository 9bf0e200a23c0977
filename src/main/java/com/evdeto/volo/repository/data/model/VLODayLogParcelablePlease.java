/*
 * Serializes a VLODayLog, including the fields it inherits from VLOLog, into a Parcel and restores
 * it. The read sequence matches the write sequence field for field, ending with day.
 */
package com.evdeto.volo.repository.data.model;

import android.os.Parcel;

public class VLODayLogParcelablePlease {

    public static void writeToParcel(VLODayLog model, Parcel dest, int parcelableFlags) {
        // Nested models go through writeParcelable, and the reader passes each model's own class
        // loader (VLOUser, VLOTimezone, VLOPlace, VLOLocationCoordinate) to recreate them; null
        // values are written and read back as null.
        dest.writeParcelable(model.user, parcelableFlags);
        dest.writeString(model.travelId);
        dest.writeString(model.timelineId);
        dest.writeString(model.ancestorId);
        dest.writeString(model.previousCellId);
        dest.writeParcelable(model.timezone, parcelableFlags);
        dest.writeParcelable(model.place, parcelableFlags);
        dest.writeParcelable(model.coordinates, parcelableFlags);
        // DateTime values and the log type travel as Serializable, so the reader casts each
        // readSerializable result back to DateTime or VLOLog.VLOLogType.
        dest.writeSerializable(model.date);
        dest.writeInt(model.hasTime);
        dest.writeSerializable(model.displayTime);
        dest.writeSerializable(model.createdAt);
        dest.writeSerializable(model.type);
        dest.writeInt(model.syncedVersion);
        dest.writeInt(model.likeCount);
        dest.writeByte((byte) (model.isLiked ? 1 : 0));
        dest.writeByte((byte) (model.isViewMode ? 1 : 0));
        // Writes 1 when isFromWatch is true and 0 otherwise, the same encoding as the two bytes
        // before it, so the reader's == 1 test restores it.
        dest.writeByte((byte) (!model.isFromWatch ? 0 : 1));
        dest.writeInt(model.day);
    }

    public static void readFromParcel(VLODayLog target, Parcel in) {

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

        target.day = in.readInt();
    }
}
