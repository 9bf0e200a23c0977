/*
 * Profile row of the travel list, holding the user's image name and server path, cover title,
 * introduction, profile URL and a list of country names. It is packed into and rebuilt from an
 * Android Parcel by delegating both ways to ProfileItemParcelablePlease.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import java.util.ArrayList;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * equals and hashCode use only this class's own fields, so two profiles that differ only in the
 * inherited itemType or id compare equal.
 */
@Data @EqualsAndHashCode(callSuper = false)
@ParcelablePlease
public class ProfileItem extends TravelBaseItem {

    public String userImageName;
    public String userImageServerPath;
    public String coverTitle;
    public String introduction;
    public String profileUrl;
    /**
     * Starts empty rather than null, but readFromParcel replaces it with whatever list was
     * written, null included.
     */
    public ArrayList<String> countries = new ArrayList<>();

    public ProfileItem() {
        super(ItemType.PROFILE_ITEM);
    }

    /**
     * Android finds this static field by name to rebuild a ProfileItem; the no-arg constructor
     * sets PROFILE_ITEM, and the read then overwrites it with the value from the parcel.
     */
    public static final Parcelable.Creator<ProfileItem> CREATOR = new Parcelable.Creator<ProfileItem>() {
        @Override
        public ProfileItem createFromParcel(Parcel source) {
            ProfileItem target = new ProfileItem();
            ProfileItemParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public ProfileItem[] newArray(int size) {
            return new ProfileItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ProfileItemParcelablePlease.writeToParcel(this, dest, flags);
    }
}
