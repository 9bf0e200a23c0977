/*
 * Parcels the two lists of a local insert diff through Java serialization, cell ids first, and
 * reads them back in that order.
 */
package com.evdeto.volo.repository.helper.sync.timeline;

import android.os.Parcel;

import java.util.ArrayList;

public class VLOInsertDiffFromLocalParcelablePlease {

    public static void writeToParcel(VLOInsertDiffFromLocal source, Parcel parcel, int flags) {
        parcel.writeSerializable(source.cellIdList);
        parcel.writeSerializable(source.diffStringList);
    }

    public static void readFromParcel(VLOInsertDiffFromLocal target, Parcel parcel) {
        // Both casts are unchecked, so the element type is not verified at read time.
        target.cellIdList = (ArrayList<String>) parcel.readSerializable();
        target.diffStringList = (ArrayList<String>) parcel.readSerializable();
    }
}
