/*
 * Writes a VLOTitleLog to a Parcel and back: first the inherited VLOLog fields in a fixed
 * sequence, then the title text last. That sequence matches the base-field part of
 * VLOTextLogParcelablePlease, and each reader stays aligned with its writer only while both are
 * edited together.
 */
package com.evdeto.volo.repository.data.model;

import android.os.Parcel;

import org.joda.time.DateTime;

public class VLOTitleLogParcelablePlease {

    public static void writeToParcel(VLOTitleLog object, Parcel dest, int flags) {
        dest.writeParcelable(object.user, flags);
        dest.writeString(object.travelId);
        dest.writeString(object.timelineId);
        dest.writeString(object.ancestorId);
        dest.writeString(object.previousCellId);

        dest.writeParcelable(object.timezone, flags);
        dest.writeParcelable(object.place, flags);
        dest.writeParcelable(object.coordinates, flags);
        dest.writeSerializable(object.date);

        // hasTime is an int, not a boolean, so any value it holds survives the round trip.
        dest.writeInt(object.hasTime);
        dest.writeSerializable(object.displayTime);
        dest.writeSerializable(object.createdAt);

        dest.writeSerializable(object.type);
        dest.writeInt(object.syncedVersion);

        dest.writeInt(object.likeCount);
        // Each flag takes one byte, and the reader counts only the value 1 as true.
        dest.writeByte((byte) (object.isLiked ? 1 : 0));
        dest.writeByte((byte) (object.isViewMode ? 1 : 0));
        dest.writeByte((byte) (object.isFromWatch ? 1 : 0));

        dest.writeString(object.text);
    }

    public static void readFromParcel(VLOTitleLog object, Parcel in) {
        // Each nested Parcelable is read with its own class's loader so the parcel can find that
        // class's CREATOR.
        object.user = in.readParcelable(VLOUser.class.getClassLoader());
        object.travelId = in.readString();
        object.timelineId = in.readString();
        object.ancestorId = in.readString();
        object.previousCellId = in.readString();

        object.timezone = in.readParcelable(VLOTimezone.class.getClassLoader());
        object.place = in.readParcelable(VLOPlace.class.getClassLoader());
        object.coordinates = in.readParcelable(VLOLocationCoordinate.class.getClassLoader());
        object.date = (DateTime) in.readSerializable();

        object.hasTime = in.readInt();
        object.displayTime = (DateTime) in.readSerializable();
        object.createdAt = (DateTime) in.readSerializable();

        // Overwrites the title type the constructor set with whatever type was written, so a
        // parcel carrying another type keeps that type.
        object.type = (VLOLog.VLOLogType) in.readSerializable();
        object.syncedVersion = in.readInt();

        object.likeCount = in.readInt();
        object.isLiked = in.readByte() == 1;
        object.isViewMode = in.readByte() == 1;
        object.isFromWatch = in.readByte() == 1;

        // Text is read last because it was written last, after all inherited fields.
        object.text = in.readString();
    }
}
