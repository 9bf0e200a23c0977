/*
 * Groups photos taken on one date into an Android Parcelable model. Both writeToParcel and the
 * CREATOR hand off to PhotoDateItemParcelablePlease, so writing and reading share one field order
 * and stay in step.
 */
package com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import java.util.ArrayList;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;
import lombok.Data;

import org.joda.time.DateTime;

@Data
@ParcelablePlease
public class PhotoDateItem extends BaseModel {

    public DateTime date;
    /**
     * Starts empty rather than null, but the parcel code still sends a null list across and
     * restores it as null.
     */
    public ArrayList<PhotoItem> photoItemList = new ArrayList<>();

    public PhotoDateItem() {
    }

    /**
     * Creator
     */
    public static final Parcelable.Creator<PhotoDateItem> CREATOR = new Parcelable.Creator<PhotoDateItem>() {
        // Builds a blank item first, then fills its fields in place from the parcel.
        public PhotoDateItem createFromParcel(Parcel source) {
            PhotoDateItem target = new PhotoDateItem();
            PhotoDateItemParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public PhotoDateItem[] newArray(int size) {
            return new PhotoDateItem[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no file descriptors are flagged in the written content.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PhotoDateItemParcelablePlease.writeToParcel(this, dest, flags);
    }
}
