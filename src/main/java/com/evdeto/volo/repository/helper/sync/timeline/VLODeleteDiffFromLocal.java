/*
 * Holds the delete changes collected locally for a timeline sync: a list of cell ids and one diff
 * string. It is an Android Parcelable and hands marshalling in both directions to its
 * ParcelablePlease helper, so the field order is defined in one place.
 */
package com.evdeto.volo.repository.helper.sync.timeline;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import java.util.ArrayList;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

@ParcelablePlease
public class VLODeleteDiffFromLocal extends BaseModel {

    public ArrayList<String> cellIdList;
    public String diffString;

    //////
    // Parcel

    /** Parcelable Creator */
    public static final Parcelable.Creator<VLODeleteDiffFromLocal> CREATOR = new Parcelable.Creator<VLODeleteDiffFromLocal>() {

        @Override
        public VLODeleteDiffFromLocal createFromParcel(Parcel source) {
            VLODeleteDiffFromLocal target = new VLODeleteDiffFromLocal();
            // The target starts empty from the no-arg constructor, and the helper then fills each
            // field from the parcel in its fixed order.
            VLODeleteDiffFromLocalParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public VLODeleteDiffFromLocal[] newArray(int size) {
            return new VLODeleteDiffFromLocal[size];
        }
    };

    @Override
    public int describeContents () {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        VLODeleteDiffFromLocalParcelablePlease.writeToParcel(this, dest, flags);
    }
}
