/*
 * Holds the cover image URL and user image URL for the travel list header, with Lombok accessors
 * and equality. It is Parcelable: writeToParcel and CREATOR both delegate to
 * HeaderItemParcelablePlease, which writes and reads the two strings in the same order.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

@lombok.Setter
@lombok.EqualsAndHashCode(callSuper=false)
@lombok.ToString
@lombok.Getter
@ParcelablePlease
public class HeaderItem extends BaseModel {

    public String coverImgUrl;
    public String userImgUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        HeaderItemParcelablePlease.writeToParcel(this, dest, flags);
    }

    public static final Parcelable.Creator<HeaderItem> CREATOR = new Parcelable.Creator<HeaderItem>() {
        public HeaderItem createFromParcel(Parcel source) {
            // The no-argument constructor leaves both URLs null until readFromParcel fills them
            // from the parcel.
            HeaderItem target = new HeaderItem();
            HeaderItemParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public HeaderItem[] newArray(int size) {
            return new HeaderItem[size];
        }
    };
}
