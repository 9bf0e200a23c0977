/*
 * Describes one timeline cell deletion that the server reports: the cell, its deleted version, a
 * user name, the cell's log type and a photo count. setLogType turns the server's type string into
 * the VLOLogType enum. The object is parcelled through its ParcelablePlease helper.
 */
package com.evdeto.volo.repository.helper.sync.timeline;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.repository.data.model.VLOLog;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

@ParcelablePlease
public class VLODeleteDiffFromServer extends BaseModel {

    /**
     * Plain string id that travels with the diff; it is written to the parcel first by the helper.
     */
    public String ancestorId;
    
    public String cellId;
    public String deletedVersion;
    public String userName;
    public VLOLog.VLOLogType logType;
    public int photoCount;

    //////
    // Type

    public void setLogType(String typeString) {
        // Matching is exact and case sensitive, so "photo" gives VLOLogTypePhoto while "Photo"
        // falls through to Unknown; a null typeString throws NullPointerException because equals
        // is called on it.
        if (typeString.equals("text")) {
            logType = VLOLog.VLOLogType.VLOLogTypeText;
        } else if (typeString.equals("title")) {
            logType = VLOLog.VLOLogType.VLOLogTypeTitle;
        } else if (typeString.equals("route")) {
            logType = VLOLog.VLOLogType.VLOLogTypeRoute;
        } else if (typeString.equals("map")) {
            logType = VLOLog.VLOLogType.VLOLogTypeMap;
        } else if (typeString.equals("photo")) {
            logType = VLOLog.VLOLogType.VLOLogTypePhoto;
        } else {
            // Any unrecognised string maps to VLOLogTypeUnknown, so after a call with non-null
            // input logType is never null.
            logType = VLOLog.VLOLogType.VLOLogTypeUnknown;
        }
    }

    //////
    // Parcel

    /** Parcelable Creator */
    public static final Parcelable.Creator<VLODeleteDiffFromServer> CREATOR = new Parcelable.Creator<VLODeleteDiffFromServer>() {

        @Override
        public VLODeleteDiffFromServer createFromParcel(Parcel source) {
            VLODeleteDiffFromServer target = new VLODeleteDiffFromServer();
            VLODeleteDiffFromServerParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public VLODeleteDiffFromServer[] newArray(int size) {
            return new VLODeleteDiffFromServer[size];
        }
    };

    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        VLODeleteDiffFromServerParcelablePlease.writeToParcel(this, dest, flags);
    }
}
