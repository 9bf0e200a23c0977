/*
 * Writes and reads an ActivityItem's nine fields to and from a Parcel. Both methods must keep the
 * same field order and types, because Parcel data carries no field names and any mismatch shifts
 * every later value.
 */
package com.evdeto.volo.app.scene.main.notification.activity.item;

import android.os.Parcel;

public class ActivityItemParcelablePlease {

    public static void writeToParcel(ActivityItem target, Parcel dest, int flags) {
        dest.writeString(target.action);
        dest.writeString(target.id);
        dest.writeString(target.message);
        dest.writeString(target.date);
        dest.writeString(target.imageUrl);
        // The boolean is stored as one byte, 1 for true and 0 for false. On reading, only 1
        // becomes true, so any other byte reads as false.
        dest.writeByte(target.isRead ? (byte) 1 : 0);
        dest.writeString(target.group);
        dest.writeInt(target.position);
        dest.writeString(target.serverId);
    }

    public static void readFromParcel(ActivityItem target, Parcel in) {
        target.action = in.readString();
        target.id = in.readString();
        target.message = in.readString();
        target.date = in.readString();
        target.imageUrl = in.readString();
        target.isRead = in.readByte() == 1;
        target.group = in.readString();
        target.position = in.readInt();
        target.serverId = in.readString();
    }
}
