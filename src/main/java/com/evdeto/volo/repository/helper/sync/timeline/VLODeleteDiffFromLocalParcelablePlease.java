/*
 * Flattens a local delete diff into a Parcel and back, writing the list first and then the string.
 */
package com.evdeto.volo.repository.helper.sync.timeline;

import android.os.Parcel;

import java.util.ArrayList;

public class VLODeleteDiffFromLocalParcelablePlease {

    public static void writeToParcel(VLODeleteDiffFromLocal source, Parcel parcel, int flags) {
        parcel.writeSerializable(source.cellIdList);
        parcel.writeString(source.diffString);
    }

    /**
     * Must read in the same order that writeToParcel wrote, or the string and the list would be
     * read from the wrong positions.
     */
    public static void readFromParcel(VLODeleteDiffFromLocal target, Parcel parcel) {
        target.cellIdList = (ArrayList<String>) parcel.readSerializable();
        target.diffString = parcel.readString();
    }
}
