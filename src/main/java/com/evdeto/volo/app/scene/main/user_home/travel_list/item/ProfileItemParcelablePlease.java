/*
 * Writes a ProfileItem's inherited and own fields to a Parcel and reads them back. The Parcel
 * stores no field names, so both methods must list the fields in the same order.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list.item;

import android.os.Parcel;

import java.util.ArrayList;

public class ProfileItemParcelablePlease {
    public static void writeToParcel(ProfileItem source, Parcel parcel, int flags) {
        // The enum and the list go through Java serialization; null strings are written as null
        // and read back as null.
        parcel.writeSerializable(source.itemType);
        parcel.writeInt(source.id);
        parcel.writeString(source.userImageName);
        parcel.writeString(source.userImageServerPath);
        parcel.writeString(source.coverTitle);
        parcel.writeString(source.introduction);
        parcel.writeString(source.profileUrl);
        parcel.writeSerializable(source.countries);
    }

    /**
     * Expects a parcel made by writeToParcel above; any reordered or extra field shifts every
     * later read.
     */
    public static void readFromParcel(ProfileItem target, Parcel parcel) {
        target.itemType = (TravelBaseItem.ItemType) parcel.readSerializable();
        target.id = parcel.readInt();
        target.userImageName = parcel.readString();
        target.userImageServerPath = parcel.readString();
        target.coverTitle = parcel.readString();
        target.introduction = parcel.readString();
        target.profileUrl = parcel.readString();
        target.countries = (ArrayList<String>) parcel.readSerializable();
    }
}
