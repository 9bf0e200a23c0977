/*
 * Models a title entry in the timeline that carries qoute and hyphen strings, and makes it
 * Parcelable by handing the field-by-field work to TitleItemParcelablePlease.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import lombok.Data;
import lombok.EqualsAndHashCode;

@ParcelablePlease
@Data
@EqualsAndHashCode(callSuper = false)
public class TitleItem extends TimelineBaseItem {
    public String qoute;
    public String hyphen;

    public TitleItem() {
        super(ItemType.TITLE_ITEM);
    }

    public static final Parcelable.Creator<TitleItem> CREATOR = new Parcelable.Creator<TitleItem>() {
        @Override
        public TitleItem createFromParcel(Parcel source) {
            // The no-arg constructor sets TITLE_ITEM first, but readFromParcel then replaces
            // itemType with the value stored in the parcel.
            TitleItem target = new TitleItem();
            TitleItemParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public TitleItem[] newArray(int size) {
            return new TitleItem[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        TitleItemParcelablePlease.writeToParcel(this, dest, flags);
    }
}
