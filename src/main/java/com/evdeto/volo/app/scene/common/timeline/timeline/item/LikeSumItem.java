/*
 * Timeline entry whose only extra value is likeSumCount, a total of likes, on top of the shared
 * timeline fields. The constructor tags it LIKE_SUM_ITEM. CREATOR builds an empty item and lets
 * LikeSumItemParcelablePlease fill it, and writeToParcel goes through the same helper.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import lombok.Data;

@Data
@ParcelablePlease
public class LikeSumItem extends TimelineBaseItem {

    /**
     * Distinct from the inherited likeCount, and parceled separately after all the base fields.
     */
    public int likeSumCount;

    public LikeSumItem() {
        super(ItemType.LIKE_SUM_ITEM);
    }

    /**
     * Parcelable Region
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<LikeSumItem> CREATOR = new Parcelable.Creator<LikeSumItem>() {
        @Override
        public LikeSumItem createFromParcel(Parcel source) {
            LikeSumItem target = new LikeSumItem();
            LikeSumItemParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public LikeSumItem[] newArray(int size) {
            return new LikeSumItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        LikeSumItemParcelablePlease.writeToParcel(this, dest, flags);
    }
}
