/*
 * Copies all six PhotoItem fields to and from a Parcel in one fixed order. The RectF is nested as
 * its own Parcelable and the date uses Java serialization.
 */
package com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item;

import android.graphics.RectF;
import android.os.Parcel;

import org.joda.time.DateTime;

/**
 * Class holding the Parcelable serialization code for [PhotoItem].
 */
public class PhotoItemParcelablePlease {

    public static void writeToParcel(PhotoItem source, Parcel dest, int flags) {
        dest.writeString(source.imagePath);
        dest.writeSerializable(source.date);
        // A null rect is written as a null marker and read back as null.
        dest.writeParcelable(source.photoInfoRect, flags);
        dest.writeInt(source.selectCount);
        // Booleans travel as one byte, 1 for true and 0 for false; reading tests for exactly 1.
        dest.writeByte((byte) ((source.takePictureItem) ? 1 : 0));
        dest.writeString(source.userId);
    }

    public static void readFromParcel(PhotoItem target, Parcel in) {
        target.imagePath = in.readString();
        target.date = (DateTime) in.readSerializable();
        target.photoInfoRect = in.readParcelable(RectF.class.getClassLoader());
        target.selectCount = in.readInt();
        target.takePictureItem = in.readByte() == 1;
        target.userId = in.readString();
    }

}
