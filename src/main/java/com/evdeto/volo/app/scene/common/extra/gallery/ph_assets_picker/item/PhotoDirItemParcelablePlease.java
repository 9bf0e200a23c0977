/*
 * Serializes a PhotoDirItem as two strings, then a presence byte with the optional date-group
 * list, then a trailing selection byte. readFromParcel consumes the same sequence, so a new field
 * has to go at the same position in both methods.
 */
package com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item;

import android.os.Parcel;

import java.util.ArrayList;

/**
 * Class holding the Parcelable serialization code for [PhotoDirItem].
 */
public class PhotoDirItemParcelablePlease {

    public static void writeToParcel(PhotoDirItem source, Parcel dest, int flags) {
        dest.writeString(source.dirName);
        dest.writeString(source.dirPath);
        dest.writeByte((byte) ((source.photoDateItemList == null) ? 0 : 1));
        if (source.photoDateItemList != null) dest.writeList(source.photoDateItemList);
        // Written after the list, so it can only be read once the whole list has been consumed.
        dest.writeByte((byte) ((source.isSelected) ? 1 : 0));
    }

    public static void readFromParcel(PhotoDirItem target, Parcel in) {
        target.dirName = in.readString();
        target.dirPath = in.readString();
        boolean photoDateItemListNullHelper;
        // Any byte other than 1 is treated as a null list.
        photoDateItemListNullHelper = in.readByte() == 1;
        if (photoDateItemListNullHelper) {
            ArrayList<PhotoDateItem> photoDateItemListListHelper = new ArrayList<PhotoDateItem>();
            in.readList(photoDateItemListListHelper, PhotoDateItem.class.getClassLoader());
            target.photoDateItemList = photoDateItemListListHelper;
        } else {
            target.photoDateItemList = null;
        }
        target.isSelected = in.readByte() == 1;
    }

}
