/*
 * Moves a MapItem through a Parcel. The shared timeline fields come first in the common sequence,
 * then caption, placeName, latitude, longitude, position and zoomLevel. Each write has a read of
 * the same type at the same place. Several fields here share a primitive type, so a misordering
 * need not throw; it can silently hand one field another field's value.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.item;

import android.os.Parcel;

import com.evdeto.volo.repository.data.model.VLOLog;

import org.joda.time.DateTime;

public class MapItemParcelablePlease {

    public static void writeToParcel(MapItem source, Parcel parcel, int flags) {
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
        parcel.writeString(source.caption);
        parcel.writeString(source.placeName);
        // latitude is written before longitude. Both are doubles, so swapping the order on only
        // one side would silently exchange them instead of failing.
        parcel.writeDouble(source.latitude);
        parcel.writeDouble(source.longitude);
        parcel.writeInt(source.position);
        // zoomLevel is a float, written with writeFloat and read with readFloat. Using a different
        // width on one side would corrupt this value and anything read after it.
        parcel.writeFloat(source.zoomLevel);
    }

    public static void readFromParcel(MapItem target, Parcel parcel) {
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
        target.log = parcel.readParcelable(VLOLog.class.getClassLoader());
        target.caption = parcel.readString();
        target.placeName = parcel.readString();
        // These two reads mirror the write order, latitude first and longitude second.
        target.latitude = parcel.readDouble();
        target.longitude = parcel.readDouble();
        target.position = parcel.readInt();
        target.zoomLevel = parcel.readFloat();
    }
}
