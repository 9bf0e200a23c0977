/*
 * Writes a VLOTextLog to a Parcel and back. It first handles the fields inherited from VLOLog
 * (user, ids, timezone, place, coordinates, dates, type, sync version, like and mode flags), then
 * the log's own text, sticker and sticker name. readFromParcel must read the same types in the
 * same order writeToParcel wrote them. The same base-field sequence also appears in
 * VLOTitleLogParcelablePlease, so a field added to VLOLog travels only if it is added to each.
 */
package com.evdeto.volo.repository.data.model;

import android.os.Parcel;

import org.joda.time.DateTime;

public class VLOTextLogParcelablePlease {

    public static void writeToParcel(VLOTextLog object, Parcel dest, int flags) {
        dest.writeParcelable(object.user, flags);
        dest.writeString(object.travelId);
        dest.writeString(object.timelineId);
        dest.writeString(object.ancestorId);
        dest.writeString(object.previousCellId);

        dest.writeParcelable(object.timezone, flags);
        dest.writeParcelable(object.place, flags);
        dest.writeParcelable(object.coordinates, flags);
        dest.writeSerializable(object.date);
        // hasTime is an int, so it goes over as a full int and keeps any value, not just 0 or 1.
        dest.writeInt(object.hasTime);
        dest.writeSerializable(object.displayTime);
        dest.writeSerializable(object.createdAt);

        // The log type enum is written as a Serializable and comes back as the same constant.
        dest.writeSerializable(object.type);
        dest.writeInt(object.syncedVersion);

        dest.writeInt(object.likeCount);
        // Each boolean is sent as one byte, 1 for true and 0 for false. The reader treats only 1
        // as true.
        dest.writeByte((byte) (object.isLiked ? 1 : 0));
        dest.writeByte((byte) (object.isViewMode ? 1 : 0));
        dest.writeByte((byte) (object.isFromWatch ? 1 : 0));

        dest.writeString(object.text);
        dest.writeParcelable(object.sticker, flags);
        dest.writeString(object.stickerName);

    }

    public static void readFromParcel(VLOTextLog object, Parcel in) {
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

        object.type = (VLOLog.VLOLogType) in.readSerializable();
        object.syncedVersion = in.readInt();

        object.likeCount = in.readInt();
        object.isLiked = in.readByte() == 1;
        object.isViewMode = in.readByte() == 1;
        object.isFromWatch = in.readByte() == 1;

        object.text = in.readString();

        // Replaces the empty sticker the no-argument constructor created. A sticker written as
        // null comes back as null here, not as an empty sticker.
        object.sticker = in.readParcelable(VLOSticker.class.getClassLoader());
        object.stickerName = in.readString();
    }
}
