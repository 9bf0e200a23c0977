/*
 * Holds a latitude and longitude pair as doubles. It can be built from two numbers or a remote
 * CoordinatesEntity, and is passed as a Parcelable through VLOLocationCoordinateParcelablePlease.
 */
package com.evdeto.volo.repository.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.repository.remote.entity.common.CoordinatesEntity;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

@ParcelablePlease
public class VLOLocationCoordinate extends BaseModel {

    /**
     * Leaves both coordinates at 0.0; CREATOR uses it before reading the parcel.
     */
    public VLOLocationCoordinate() {}

    /**
     * Arguments are latitude first, then longitude; swapping them stores a different point without
     * any error.
     */
    public VLOLocationCoordinate(double latitude, double longtitude) {
        this.latitude = latitude;
        this.longitude = longtitude;
    }

    /**
     * The entity's values are copied as they are, with no range check.
     */
    public VLOLocationCoordinate(CoordinatesEntity coordinatesEntity) {
        this.latitude = coordinatesEntity.getLatitude();
        this.longitude = coordinatesEntity.getLongitude();
    }

    // MARK: - Properties

    public double latitude;
    public double longitude;

    /**
     * Restores the point from a parcel; newArray lets arrays of coordinates be parceled.
     */
    public final static Parcelable.Creator<VLOLocationCoordinate> CREATOR = new Parcelable.Creator<VLOLocationCoordinate>() {

        @Override
        public VLOLocationCoordinate createFromParcel(Parcel source) {
            VLOLocationCoordinate target = new VLOLocationCoordinate();
            VLOLocationCoordinateParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public VLOLocationCoordinate[] newArray(int size) {
            return new VLOLocationCoordinate[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        VLOLocationCoordinateParcelablePlease.writeToParcel(this, dest, flags);
    }
}
