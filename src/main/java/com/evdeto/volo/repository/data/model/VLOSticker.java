/*
 * Holds one sticker's name, image, section, URL and order, and makes it Parcelable by handing both
 * directions to VLOStickerParcelablePlease. CREATOR first builds an empty sticker with the
 * no-argument constructor and then fills every field from the parcel, so that constructor has to
 * stay available.
 */
package com.evdeto.volo.repository.data.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

@ParcelablePlease
public class VLOSticker extends BaseModel {

    public String stickerName;
    public Bitmap stickerImage;
    public int section;
    public String stickerURL;
    public int order;

    public enum VLOStickerType {
        VLOStickerPL,
        VLOStickerGY
    }

    public VLOSticker() {

    }

    /**
     * Sets only the name, so section and order stay 0 and the image and URL stay null.
     */
    public VLOSticker(String name) {
        stickerName = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        VLOStickerParcelablePlease.writeToParcel(this, dest, flags);
    }

    public static final Parcelable.Creator<VLOSticker> CREATOR = new Parcelable.Creator<VLOSticker>() {
        @Override
        public VLOSticker createFromParcel(Parcel source) {
            VLOSticker target = new VLOSticker();
            VLOStickerParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public VLOSticker[] newArray(int size) {
            return new VLOSticker[size];
        }
    };
}
