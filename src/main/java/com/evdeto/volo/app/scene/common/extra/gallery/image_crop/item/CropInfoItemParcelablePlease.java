/*
 * Writes and reads CropInfoItem's single imagePath string to and from a Parcel. The read order
 * must mirror the write order, so any new field needs matching lines in both methods.
 */
package com.evdeto.volo.app.scene.common.extra.gallery.image_crop.item;

import android.os.Parcel;

public class CropInfoItemParcelablePlease {
    public static void writeToParcel(CropInfoItem source, Parcel dest, int flags) {
        dest.writeString(source.imagePath);
    }

    public static void readFromParcel(CropInfoItem target, Parcel source) {
        target.imagePath = source.readString();
    }

}
