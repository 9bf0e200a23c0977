/*
 * Parcels a TagItem: the shared timeline fields first, then the tag list as one Serializable
 * object. readFromParcel pulls the same values back in matching order and with matching calls,
 * since any shift would misread every later value.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.item;

import android.os.Parcel;

import com.evdeto.volo.repository.data.model.VLOLog;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class TagItemParcelablePlease {

    public static void writeToParcel(TagItem object, Parcel dest, int flags) {
        dest.writeSerializable(object.itemType);
        dest.writeInt(object.position);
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
        // ArrayList and String are both Serializable, so the whole list goes through Java
        // serialization as one value rather than element by element.
        dest.writeSerializable(object.tagList);
    }

    public static void readFromParcel(TagItem object, Parcel source) {
        object.itemType = (TimelineBaseItem.ItemType) source.readSerializable();
        object.position = source.readInt();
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
        // The raw cast checks only that the object is an ArrayList; the element type is not
        // checked at this point.
        object.tagList = (ArrayList) source.readSerializable();
    }

}
