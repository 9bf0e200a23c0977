/*
 * Moves a ShareItem through a Parcel: the thirteen common timeline fields in a fixed order, then
 * the bitmap, caption and URL. readFromParcel consumes values in the same order with the same
 * Parcel calls, because the Parcel stores no field names and one mismatch misaligns every value
 * after it.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.item;

import android.graphics.Bitmap;
import android.os.Parcel;

import com.evdeto.volo.repository.data.model.VLOLog;

import org.joda.time.DateTime;

public class ShareItemParcelablePlease {

    public static void writeToParcel(ShareItem object, Parcel dest, int flags) {
        dest.writeSerializable(object.itemType);
        dest.writeInt(object.position);
        // Booleans go out as one byte each, 1 for true and 0 for false.
        dest.writeByte((byte) (object.writeTogetherMode ? 1 : 0));
        dest.writeSerializable(object.displayTime);
        dest.writeByte((byte) (object.like ? 1 : 0));
        dest.writeInt(object.likeCount);
        dest.writeByte((byte) (object.isWalkThrough ? 1 : 0));
        dest.writeByte((byte) (object.isHasDate ? 1 : 0));
        dest.writeByte((byte) (object.isMyCell ? 1 : 0));
        dest.writeByte((byte) (object.isGroup ? 1 : 0));
        dest.writeInt(object.textLineCount);
        dest.writeString(object.timelineId);
        dest.writeParcelable(object.log, flags);
        // The bitmap's pixels are copied into the parcel; a null bitmap is written as a null
        // marker and read back as null.
        dest.writeParcelable(object.bitmap, flags);
        dest.writeString(object.caption);
        dest.writeString(object.url);
    }

    public static void readFromParcel(ShareItem object, Parcel source) {
        object.itemType = (TimelineBaseItem.ItemType) source.readSerializable();
        object.position = source.readInt();
        // Only a byte equal to 1 reads as true.
        object.writeTogetherMode = source.readByte() == 1;
        object.displayTime = (DateTime) source.readSerializable();
        object.like = source.readByte() == 1;
        object.likeCount = source.readInt();
        object.isWalkThrough = source.readByte() == 1;
        object.isHasDate = source.readByte() == 1;
        object.isMyCell = source.readByte() == 1;
        object.isGroup = source.readByte() == 1;
        object.textLineCount = source.readInt();
        object.timelineId = source.readString();
        object.log = source.readParcelable(VLOLog.class.getClassLoader());
        // The class loader lets readParcelable find Bitmap's CREATOR.
        object.bitmap = source.readParcelable(Bitmap.class.getClassLoader());
        object.caption = source.readString();
        object.url = source.readString();
    }

}
