/*
 * Timeline entry that shows one user profile: image URL, name, link, description, a position and
 * first/last flags. It is made Parcelable through ProfileItemParcelablePlease. CREATOR calls the
 * no-argument constructor, and the helper then overwrites every field, including the inherited
 * item type.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Lombok's equals and hashCode use only the seven fields declared in this class.
 */
@ParcelablePlease
@Data
@EqualsAndHashCode(callSuper = false)
public class ProfileItem extends TimelineBaseItem {
    public String userImageUrl;
    public String userName;
    public String userUrl;
    public String description;
    public int userPostion;
    public boolean isProfileItemFirst;
    public boolean isProfileItemLast;
    /**
     * Sets the base item type to PROFILE_ITEM for items built in code.
     */
    public ProfileItem() {
        super(TimelineBaseItem.ItemType.PROFILE_ITEM);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ProfileItemParcelablePlease.writeToParcel(this, dest, flags);
    }

    public static final Parcelable.Creator<ProfileItem> CREATOR = new Parcelable.Creator<ProfileItem>() {
        public ProfileItem createFromParcel(Parcel source) {
            ProfileItem target = new ProfileItem();
            ProfileItemParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public ProfileItem[] newArray(int size) {
            return new ProfileItem[size];
        }
    };

}
