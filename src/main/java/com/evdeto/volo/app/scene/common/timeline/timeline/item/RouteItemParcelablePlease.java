/*
 * Writes a RouteItem into an Android Parcel and reads it back field by field. The read sequence
 * mirrors the write sequence exactly, because a Parcel stores no field names and any shift in
 * order or type misreads every value after it. The common timeline fields come first, then a
 * presence flag and the route list, then the position once more.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.item;

import android.os.Parcel;

import com.evdeto.volo.repository.data.model.VLOLog;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class RouteItemParcelablePlease {

    public static void writeToParcel(RouteItem object, Parcel dest, int flags) {
        dest.writeSerializable(object.itemType);
        dest.writeInt(object.position);
        // Booleans travel as one byte, 1 for true and 0 for false; the reader treats only 1 as
        // true.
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
        // The log is read back with the VLOLog class loader so the Parcel can find its CREATOR.
        dest.writeParcelable(object.log, flags);
        // A flag byte tells the reader whether a list follows: 0 for a null list, 1 when the list
        // is written next.
        if (object.routeSubItemList == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
        }
        if (object.routeSubItemList != null) {
            dest.writeList(object.routeSubItemList);
        }
        // A second copy of the position closes the record, and readFromParcel reads it at the same
        // point.
        dest.writeInt(object.position);
    }

    public static void readFromParcel(RouteItem object, Parcel source) {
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
        // A flag of 1 marks a written list, so this branch rebuilds it; a flag of 0 restores null.
        boolean routeSubItemList_isNull = source.readByte() == 1;
        if (routeSubItemList_isNull) {
            java.util.ArrayList<RouteSubItem> routeSubItemList_cache = new java.util.ArrayList<RouteSubItem>();
            // Each element comes back through RouteSubItem's CREATOR, located with its class
            // loader.
            source.readList(routeSubItemList_cache, RouteSubItem.class.getClassLoader());
            object.routeSubItemList = routeSubItemList_cache;
        } else {
            object.routeSubItemList = null;
        }
        // This later read replaces the position taken at the start with the trailing copy.
        object.position = source.readInt();
    }

}
