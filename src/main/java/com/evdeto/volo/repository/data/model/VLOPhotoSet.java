/*
 * Holds one picked photo: its date, location, local path, coordinate, URL and selection state.
 * Parceling is handed to VLOPhotoSetParcelablePlease for both writing and reading.
 */
package com.evdeto.volo.repository.data.model;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import java.net.URL;
import java.util.Date;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

@ParcelablePlease
public class VLOPhotoSet extends BaseModel {
    public Date date;
    public Location location;

    public String localPath;

    public LatLng coordinate;
    public URL url;
    public boolean isPHAsset;
    public boolean isPortrait;

    /**
     * index and selectedIndex are plain ints set by callers; nothing here relates them to each
     * other or to selected.
     */
    public int index;
    public int selectedIndex;
    public boolean selected;
    public long timestamp;
    public String formattedDateString;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        VLOPhotoSetParcelablePlease.writeToParcel(this, dest, flags);
    }

    public static final Parcelable.Creator<VLOPhotoSet> CREATOR = new Parcelable.Creator<VLOPhotoSet>() {
        // A fresh instance is filled by the helper, so the read order must match writeToParcel's.
        public VLOPhotoSet createFromParcel(Parcel source) {
            VLOPhotoSet target = new VLOPhotoSet();
            VLOPhotoSetParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public VLOPhotoSet[] newArray(int size) {
            return new VLOPhotoSet[size];
        }
    };
}
