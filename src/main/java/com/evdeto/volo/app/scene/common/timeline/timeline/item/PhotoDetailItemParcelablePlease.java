/*
 * Writes the five PhotoDetailItem fields into a Parcel and reads them back in the same order. The
 * flag takes one byte, and the user is a nested parcelable rebuilt with VLOUser's class loader.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.item;

import android.os.Parcel;

import com.evdeto.volo.repository.data.model.VLOUser;

public class PhotoDetailItemParcelablePlease {

    public static void writeToParcel(PhotoDetailItem source, Parcel parcel, int flags) {
        parcel.writeString(source.imageFileName);
        parcel.writeString(source.imageUserIconFileName);
        parcel.writeString(source.userName);
        // Only a byte of 1 reads back as true.
        parcel.writeByte((byte) (source.isLocalPath ? 1 : 0));
        parcel.writeParcelable(source.user, flags);
    }

    public static void readFromParcel(PhotoDetailItem target, Parcel parcel) {
        target.imageFileName = parcel.readString();
        target.imageUserIconFileName = parcel.readString();
        target.userName = parcel.readString();
        target.isLocalPath = parcel.readByte() == 1;
        target.user = parcel.readParcelable(VLOUser.class.getClassLoader());
    }
}
