/*
 * Flattens a TravelItem into a Parcel and restores it, inherited fields first, in one fixed order
 * shared by both methods. Ints and strings are written directly, the enum, dates and country list
 * go through Java serialization, and booleans are stored as single bytes.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list.item;

import android.os.Parcel;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class TravelItemParcelablePlease {
    public static void writeToParcel(TravelItem source, Parcel parcel, int flags) {
        parcel.writeSerializable(source.itemType);
        parcel.writeInt(source.id);
        parcel.writeInt(source.likeCount);
        parcel.writeInt(source.usersCount);
        parcel.writeString(source.title);
        // Joda DateTime is Serializable, so a date round-trips through Java serialization and a
        // null date comes back as null.
        parcel.writeSerializable(source.startDate);
        parcel.writeSerializable(source.endDate);
        parcel.writeInt(source.travelerCount);
        parcel.writeString(source.coverImgUrl);
        // Each boolean takes one byte: true is written as 1 and false as 0.
        parcel.writeByte((byte) (source.isWalkThrough ? 1 : 0));
        parcel.writeByte((byte) (source.isHasDate ? 1 : 0));
        parcel.writeInt(source.position);
        parcel.writeInt(source.privacy);
        parcel.writeByte((byte) (source.isPrivacyVisible ? 1 : 0));
        parcel.writeByte((byte) (source.isPrivacyAnim ? 1 : 0));
        parcel.writeInt(source.viewType);
        parcel.writeSerializable(source.countries);
    }

    /**
     * Must mirror writeToParcel exactly: reading isHasDate before isWalkThrough would swap the two
     * flags, and a skipped int would misalign every field after it.
     */
    public static void readFromParcel(TravelItem target, Parcel parcel) {
        target.itemType = (TravelBaseItem.ItemType) parcel.readSerializable();
        target.id = parcel.readInt();
        target.likeCount = parcel.readInt();
        target.usersCount = parcel.readInt();
        target.title = parcel.readString();
        target.startDate = (DateTime) parcel.readSerializable();
        target.endDate = (DateTime) parcel.readSerializable();
        target.travelerCount = parcel.readInt();
        target.coverImgUrl = parcel.readString();
        // Only a byte of exactly 1 reads as true: a stored 1 gives true and a stored 0 gives
        // false.
        target.isWalkThrough = parcel.readByte() == 1;
        target.isHasDate = parcel.readByte() == 1;
        target.position = parcel.readInt();
        target.privacy = parcel.readInt();
        target.isPrivacyVisible = parcel.readByte() == 1;
        target.isPrivacyAnim = parcel.readByte() == 1;
        // Overwrites the VIEW_TYPE_CARD default from the constructor, so a section row written
        // with 0 comes back as a section.
        target.viewType = parcel.readInt();
        target.countries = (ArrayList<String>) parcel.readSerializable();
    }
}
