/*
 * Pairs a VLOLog inserted on the server with a previousId string, so the insert can be handed
 * between Android components as a Parcelable. The companion ParcelablePlease helper does the
 * marshalling.
 */
package com.evdeto.volo.repository.helper.sync.timeline;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.repository.data.model.VLOLog;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

@ParcelablePlease
public class VLOInsertDiffFromServer extends BaseModel {

    public String previousId;
    /**
     * This is a nested Parcelable, so VLOLog must itself implement Parcelable for the helper's
     * writeParcelable call to accept it.
     */
    public VLOLog log;

    //////
    // Parcel

    /** Parcelable Creator */
    public static final Parcelable.Creator<VLOInsertDiffFromServer> CREATOR = new Parcelable.Creator<VLOInsertDiffFromServer>() {

        @Override
        public VLOInsertDiffFromServer createFromParcel(Parcel source) {
            // The no-arg constructor gives an empty target whose fields are then filled straight
            // from the parcel.
            VLOInsertDiffFromServer target = new VLOInsertDiffFromServer();
            VLOInsertDiffFromServerParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public VLOInsertDiffFromServer[] newArray(int size) {
            return new VLOInsertDiffFromServer[size];
        }
    };

    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        VLOInsertDiffFromServerParcelablePlease.writeToParcel(this, dest, flags);
    }
}
