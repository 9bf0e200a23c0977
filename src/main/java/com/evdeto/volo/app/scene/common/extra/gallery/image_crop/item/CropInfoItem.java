/*
 * Parcelable model holding a single image path, so it can be put into Android bundles and intents.
 * Both writeToParcel and CREATOR pass the field work to CropInfoItemParcelablePlease, which keeps
 * the write side and the read side in one place.
 */
package com.evdeto.volo.app.scene.common.extra.gallery.image_crop.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;
import lombok.Data;

@Data
@ParcelablePlease
public class CropInfoItem extends BaseModel {

    public String imagePath;

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    /**
     * Returns 0 because the parcel holds only a string and no file descriptors.
     */
    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        CropInfoItemParcelablePlease.writeToParcel(this, dest, flags);
    }

    /**
     * CREATOR builds an empty item with the no-argument constructor and then fills imagePath from
     * the parcel, so the class must keep a public no-argument constructor for unparceling to work.
     */
    public static final Parcelable.Creator<CropInfoItem> CREATOR = new Parcelable.Creator<CropInfoItem>() {
        public CropInfoItem createFromParcel(Parcel source) {
            CropInfoItem target = new CropInfoItem();
            CropInfoItemParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public CropInfoItem[] newArray(int size) {
            return new CropInfoItem[size];
        }
    };

}
