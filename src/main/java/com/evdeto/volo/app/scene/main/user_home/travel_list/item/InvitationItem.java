/*
 * Describes an invitation row in the travel list: the inviter's image and name, the travel title,
 * a visibility flag and a position. The constructor fixes the item type as INVITATION_ITEM. Parcel
 * writing and reading go through InvitationItemParcelablePlease, and CREATOR builds an empty item
 * before the fields are read back.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@EqualsAndHashCode(callSuper=false)
@Setter @Getter
@ParcelablePlease
public class InvitationItem extends TravelBaseItem {
    /**
     * 초대장
     */
    public String invitatorImgUrl;

    public String travelTitle;

    public String invitatorName;

    public boolean isVisibile;

    public int position;

    /**
     * The type is passed to the base class here, so an item built with new already carries
     * INVITATION_ITEM before any fields are set.
     */
    public InvitationItem() {
        super(ItemType.INVITATION_ITEM);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        InvitationItemParcelablePlease.writeToParcel(this, dest, flags);
    }

    public static final Parcelable.Creator<InvitationItem> CREATOR = new Parcelable.Creator<InvitationItem>() {
        public InvitationItem createFromParcel(Parcel source) {
            // The constructor sets itemType first, then readFromParcel overwrites it with the
            // value stored in the parcel.
            InvitationItem target = new InvitationItem();
            InvitationItemParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public InvitationItem[] newArray(int size) {
            return new InvitationItem[size];
        }
    };


}
