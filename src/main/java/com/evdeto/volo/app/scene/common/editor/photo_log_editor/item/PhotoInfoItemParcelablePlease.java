/*
 * Writes PhotoInfoItem to a Parcel and reads it back field by field in a fixed order: name,
 * bitmap, rect, flag. Both methods must keep the same order, so a new field goes at the same
 * position in each.
 */
package com.evdeto.volo.app.scene.common.editor.photo_log_editor.item;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Parcel;

/**
 * Parcelable helper for PhotoInfoItem
 */
public class PhotoInfoItemParcelablePlease {

    public static void writeToParcel(PhotoInfoItem source, Parcel dest, int flags) {
        dest.writeString(source.imageFileName);
        dest.writeParcelable(source.resizedBitmap, flags);
        dest.writeParcelable(source.photoInfoRect, flags);
        // The boolean is stored as a byte, 1 for true and 0 for false; reading treats only 1 as
        // true.
        dest.writeByte((byte) (source.isMyPhoto ? 1 : 0));
    }

    public static void readFromParcel(PhotoInfoItem dest, Parcel source) {
        dest.imageFileName = source.readString();
        dest.resizedBitmap = source.readParcelable(Bitmap.class.getClassLoader());
        dest.photoInfoRect = source.readParcelable(RectF.class.getClassLoader());
        dest.isMyPhoto = source.readByte() == 1;
    }
}
