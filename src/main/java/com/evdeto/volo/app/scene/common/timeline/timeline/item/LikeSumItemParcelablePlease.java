/*
 * Writes a LikeSumItem into a Parcel and reads it back. The shared timeline fields follow the same
 * sequence as in the other timeline item helpers here: item type, position, mode flag, display
 * time, like state and count, four flags, text line count, timeline id and log. Only likeSumCount
 * is appended at the end. Reads must keep this order, because values are matched by position, not
 * by name.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.item;

import android.os.Parcel;

import com.evdeto.volo.repository.data.model.VLOLog;

import org.joda.time.DateTime;

public class LikeSumItemParcelablePlease {

    public static void writeToParcel(LikeSumItem source, Parcel parcel, int flags) {
        parcel.writeSerializable(source.itemType);
        parcel.writeInt(source.position);
        parcel.writeByte((byte) (source.writeTogetherMode ? 1 : 0));
        parcel.writeSerializable(source.displayTime);
        parcel.writeByte((byte) (source.like ? 1 : 0));
        parcel.writeInt(source.likeCount);
        parcel.writeByte((byte) (source.isWalkThrough ? 1 : 0));
        parcel.writeByte((byte) (source.isHasDate ? 1 : 0));
        parcel.writeByte((byte) (source.isMyCell ? 1 : 0));
        parcel.writeByte((byte) (source.isGroup ? 1 : 0));
        parcel.writeInt(source.textLineCount);
        parcel.writeString(source.timelineId);
        parcel.writeParcelable(source.log, flags);
        // Last value in the layout, and it stays last: the read on the other side is likewise the
        // final readInt.
        parcel.writeInt(source.likeSumCount);
    }

    public static void readFromParcel(LikeSumItem target, Parcel parcel) {
        target.itemType = (TimelineBaseItem.ItemType) parcel.readSerializable();
        target.position = parcel.readInt();
        target.writeTogetherMode = parcel.readByte() == 1;
        target.displayTime = (DateTime) parcel.readSerializable();
        target.like = parcel.readByte() == 1;
        target.likeCount = parcel.readInt();
        target.isWalkThrough = parcel.readByte() == 1;
        target.isHasDate = parcel.readByte() == 1;
        target.isMyCell = parcel.readByte() == 1;
        target.isGroup = parcel.readByte() == 1;
        target.textLineCount = parcel.readInt();
        target.timelineId = parcel.readString();
        // VLOLog's class loader is passed so the nested parcelable written above can be rebuilt.
        target.log = parcel.readParcelable(VLOLog.class.getClassLoader());
        target.likeSumCount = parcel.readInt();
    }
}
