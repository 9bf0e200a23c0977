/*
 * Parcels a VLOTimelinePhotoInfo as its count followed by its id list, and reads them back in that
 * order.
 */
package com.evdeto.volo.repository.data.model;

import android.os.Parcel;

import java.util.ArrayList;

public class VLOTimelinePhotoInfoParcelablePlease {

    public static void writeToParcel(VLOTimelinePhotoInfo object, Parcel dest, int flags) {
        dest.writeInt(object.count);
        dest.writeSerializable(object.photoIds);
    }

    public static void readFromParcel(VLOTimelinePhotoInfo object, Parcel in) {
        object.count = in.readInt();
        // The list travels through Java serialization and is cast back without checking its
        // element type.
        object.photoIds = (ArrayList)in.readSerializable();
    }
}
