/*
 * Timeline entry for an invitation, holding the inviter's image URL, name and URL, a travel id, a
 * user id and an int status on top of the shared timeline fields. The constructor tags it
 * INVITATION_ITEM, and all parceling goes through InvitationItemParcelablePlease.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import lombok.Data;

@Data
@ParcelablePlease
public class InvitationItem extends TimelineBaseItem {

    public String inviterImageUrl;

    public String inviterName;

    public String inviterUrl;

    public String travelId;

    public String userId;

    public int status;

    public InvitationItem() {
        super(ItemType.INVITATION_ITEM);
    }

    /**
     * Parcelable Region
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<InvitationItem> CREATOR = new Parcelable.Creator<InvitationItem>() {
        @Override
        public InvitationItem createFromParcel(Parcel source) {
            // The no-arg constructor sets the type first; readFromParcel then overwrites every
            // parceled field, itemType included, so the result mirrors what was written.
            InvitationItem target = new InvitationItem();
            InvitationItemParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public InvitationItem[] newArray(int size) {
            return new InvitationItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        InvitationItemParcelablePlease.writeToParcel(this, dest, flags);
    }
}
