/*
 * Travel row of the list, shown as a card or a section, carrying counts, a title, Joda start and
 * end dates, a cover image URL, display flags, privacy settings and country names. It is parcelled
 * field by field through TravelItemParcelablePlease.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import java.util.ArrayList;

import org.joda.time.DateTime;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * equals and hashCode leave out the inherited itemType and id.
 */
@Data @EqualsAndHashCode(callSuper = false)
@ParcelablePlease
public class TravelItem extends TravelBaseItem {

    /**
     * Values for viewType; a new item is a card (1) unless viewType is set to VIEW_TYPE_SECTION
     * (0).
     */
    public static final int VIEW_TYPE_SECTION = 0;
    public static final int VIEW_TYPE_CARD = 1;

    public int likeCount;
    public int usersCount;
    public String title;
    public DateTime startDate;
    public DateTime endDate;
    public int travelerCount;
    public String coverImgUrl;
    public boolean isWalkThrough;
    public boolean isHasDate;
    public int position;
    public int privacy;
    public boolean isPrivacyVisible;
    public boolean isPrivacyAnim;
    public int viewType = VIEW_TYPE_CARD;
    /**
     * Unlike ProfileItem, this list starts null; a null list is written as null and comes back as
     * null.
     */
    public ArrayList<String> countries;

    public TravelItem() {
        super(ItemType.TRAVEL_ITEM);
    }

    /**
     * createFromParcel starts from the no-arg constructor, so viewType begins as VIEW_TYPE_CARD
     * before the read replaces it with the stored value.
     */
    public static final Parcelable.Creator<TravelItem> CREATOR = new Parcelable.Creator<TravelItem>() {
        @Override
        public TravelItem createFromParcel(Parcel source) {
            TravelItem target = new TravelItem();
            TravelItemParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public TravelItem[] newArray(int size) {
            return new TravelItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        TravelItemParcelablePlease.writeToParcel(this, dest, flags);
    }
}
