/*
 * Models a photo folder: its name and path, the PhotoDateItem groups inside it, and a selection
 * flag. Parceling goes through PhotoDirItemParcelablePlease, which nests each PhotoDateItem, and
 * through it each PhotoItem, in the same parcel.
 */
package com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import java.util.ArrayList;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;
import lombok.Data;

@Data
@ParcelablePlease
public class PhotoDirItem extends BaseModel {

    public String dirName;
    public String dirPath;
    /**
     * Starts empty; a null value survives parceling as null.
     */
    public ArrayList<PhotoDateItem> photoDateItemList = new ArrayList<>();

    /**
     * Travels with the parcel, so a restored folder keeps this flag.
     */
    public boolean isSelected;

    public PhotoDirItem() {
    }

    /**
     * Creator
     */
    public static final Parcelable.Creator<PhotoDirItem> CREATOR = new Parcelable.Creator<PhotoDirItem>() {
        // Creates a blank folder and fills it from the parcel in the helper's order.
        public PhotoDirItem createFromParcel(Parcel source) {
            PhotoDirItem target = new PhotoDirItem();
            PhotoDirItemParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public PhotoDirItem[] newArray(int size) {
            return new PhotoDirItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PhotoDirItemParcelablePlease.writeToParcel(this, dest, flags);
    }
}
