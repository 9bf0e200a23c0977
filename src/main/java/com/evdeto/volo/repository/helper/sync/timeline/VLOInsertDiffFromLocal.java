/*
 * Carries the insert changes collected locally for a timeline sync as two lists, one of cell ids
 * and one of diff strings. Both directions of parcelling are delegated to the ParcelablePlease
 * helper.
 */
package com.evdeto.volo.repository.helper.sync.timeline;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import java.util.ArrayList;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

@ParcelablePlease
public class VLOInsertDiffFromLocal extends BaseModel {

    public ArrayList<String> cellIdList;
    /**
     * Kept as a list separate from cellIdList; nothing here ties the entries together by index or
     * enforces equal sizes.
     */
    public ArrayList<String> diffStringList;

    //////
    // Parcel

    /** Parcelable Creator */
    public static final Parcelable.Creator<VLOInsertDiffFromLocal> CREATOR = new Parcelable.Creator<VLOInsertDiffFromLocal>() {

        @Override
        public VLOInsertDiffFromLocal createFromParcel(Parcel source) {
            VLOInsertDiffFromLocal target = new VLOInsertDiffFromLocal();
            VLOInsertDiffFromLocalParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public VLOInsertDiffFromLocal[] newArray(int size) {
            return new VLOInsertDiffFromLocal[size];
        }
    };

    @Override
    public int describeContents () {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        VLOInsertDiffFromLocalParcelablePlease.writeToParcel(this, dest, flags);
    }
}
