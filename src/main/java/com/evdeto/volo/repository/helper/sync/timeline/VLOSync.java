/*
 * Pairs a travel id with an integer sync version and parcels both through the ParcelablePlease
 * helper. It also declares the VLOSyncState enum, which is not part of the parcelled data.
 */
package com.evdeto.volo.repository.helper.sync.timeline;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

@ParcelablePlease
public class VLOSync extends BaseModel {

    public String travelId;
    public int version;

    /**
     * Needed by CREATOR, which builds an empty instance and lets the helper fill travelId and
     * version from the parcel.
     */
    public VLOSync() {

    }

    /**
     * Sets both fields that the parcel carries.
     */
    public VLOSync(String travelId, int version) {
        this.travelId = travelId;
        this.version = version;
    }

    //////
    // State

    public enum VLOSyncState {
        VLOSyncStateOff,
        VLOSyncStateOn,
        VLOSyncStateWait,
        VLOSyncStateStop;
    }

    //////
    // Parcel

    /** Parcelable Creator */
    public static final Parcelable.Creator<VLOSync> CREATOR = new Parcelable.Creator<VLOSync>() {

        @Override
        public VLOSync createFromParcel(Parcel source) {
            VLOSync target = new VLOSync();
            VLOSyncParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public VLOSync[] newArray(int size) {
            return new VLOSync[size];
        }
    };

    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        VLOSyncParcelablePlease.writeToParcel(this, dest, flags);
    }
}
