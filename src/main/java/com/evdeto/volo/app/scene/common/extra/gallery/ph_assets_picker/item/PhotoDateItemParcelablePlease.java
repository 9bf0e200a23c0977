/*
 * Writes and reads a PhotoDateItem's fields in a fixed order: the date as a Java-serialized value,
 * then a presence byte, then the photo list only when it exists. A Parcel carries no field names,
 * so reads must follow exactly the same order.
 */
package com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item;

import android.os.Parcel;

import java.util.ArrayList;

import org.joda.time.DateTime;

/**
 * Class holding the Parcelable serialization code for [PhotoDateItem].
 */
public class PhotoDateItemParcelablePlease {

    public static void writeToParcel(PhotoDateItem source, Parcel dest, int flags) {
        dest.writeSerializable(source.date);
        // Byte 1 marks a non-null list and 0 a null one; an empty list still writes 1, followed by
        // a zero-length list.
        dest.writeByte((byte) ((source.photoItemList == null) ? 0 : 1));
        if (source.photoItemList != null) dest.writeList(source.photoItemList);
    }

    public static void readFromParcel(PhotoDateItem target, Parcel in) {
        target.date = (DateTime) in.readSerializable();
        boolean photoItemListNullHelper;
        photoItemListNullHelper = in.readByte() == 1;
        if (photoItemListNullHelper) {
            ArrayList<PhotoItem> photoItemListListHelper = new ArrayList<PhotoItem>();
            // Each element is rebuilt using PhotoItem's class loader, so its CREATOR can be found.
            in.readList(photoItemListListHelper, PhotoItem.class.getClassLoader());
            target.photoItemList = photoItemListListHelper;
        } else {
            target.photoItemList = null;
        }
    }

}
