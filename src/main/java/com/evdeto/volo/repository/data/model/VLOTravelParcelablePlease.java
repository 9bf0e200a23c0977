/*
 * Copies the VLOTravel fields into and out of a Parcel. A Parcel carries no field names, so
 * readFromParcel must read the fields in exactly the order writeToParcel writes them. Adding or
 * reordering a field means changing both methods together. Strings and ints are written directly,
 * while dates, lists and the privacy enum use Java serialization and nested models use
 * parcelables.
 */
package com.evdeto.volo.repository.data.model;

import android.os.Parcel;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class VLOTravelParcelablePlease {

    public static void writeToParcel(VLOTravel object, Parcel dest, int flags) {
        dest.writeString(object.serverId);
        // A presence byte comes before the user list: 1 means a list follows and 0 means none. A
        // null list therefore comes back as null rather than as an empty list.
        dest.writeByte((byte) (object.users != null ? 1 : 0));
        if (object.users != null)
            dest.writeList(object.users);
        dest.writeString(object.userId);
        dest.writeString(object.travelId);
        dest.writeString(object.title);
        dest.writeSerializable(object.startDate);
        dest.writeSerializable(object.endDate);
        dest.writeParcelable(object.timezone, flags);
        dest.writeSerializable(object.updatedAt);
        dest.writeSerializable(object.createdAt);

        dest.writeSerializable(object.nations);

        dest.writeParcelable(object.coverImage, flags);
        dest.writeString(object.url);
        dest.writeSerializable(object.tags);
        dest.writeInt(object.likeCount);
        dest.writeSerializable(object.privacyType);
        dest.writeString(object.privacyUserId);

        // Each boolean takes one byte, 1 for true, and is read back by comparing with 1.
        dest.writeByte((byte) (object.hasDate ? 1 : 0));

        dest.writeByte((byte) (object.isSynced ? 1 : 0));
        dest.writeByte((byte) (object.isUntrackedAtServer ? 1 : 0));
        dest.writeByte((byte) (object.isViewMode ? 1 : 0));

        dest.writeString(object.firstText);
    }

    public static void readFromParcel(VLOTravel object, Parcel in) {
        object.serverId = in.readString();
        boolean users$Null = in.readByte() == 1;
        if (users$Null) {
            ArrayList<VLOUser> users$Helper = new ArrayList<>();
            in.readList(users$Helper, VLOUser.class.getClassLoader());
            object.users = users$Helper;
        } else {
            object.users = null;
        }
        object.userId = in.readString();
        object.travelId = in.readString();
        object.title = in.readString();
        object.startDate = (DateTime) in.readSerializable();
        object.endDate = (DateTime) in.readSerializable();
        object.timezone = in.readParcelable(VLOTimezone.class.getClassLoader());
        object.updatedAt = (DateTime) in.readSerializable();
        object.createdAt = (DateTime) in.readSerializable();

        // These unchecked casts rely on writeToParcel having written an ArrayList at this
        // position.
        object.nations = (ArrayList<String>) in.readSerializable();

        object.coverImage = in.readParcelable(VLOPhoto.class.getClassLoader());
        object.url = in.readString();
        object.tags = (ArrayList<String>) in.readSerializable();
        object.likeCount = in.readInt();
        object.privacyType = (VLOTravel.VLOTravelPrivacyType) in.readSerializable();
        object.privacyUserId = in.readString();

        object.hasDate = in.readByte() == 1;

        object.isSynced = in.readByte() == 1;
        object.isUntrackedAtServer = in.readByte() == 1;
        object.isViewMode = in.readByte() == 1;

        object.firstText = in.readString();
    }
}
