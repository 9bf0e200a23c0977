/*
 * Writes latitude then longitude as two doubles and reads them back in that order; changing the
 * order on only one side would exchange the two coordinates.
 */
package com.evdeto.volo.repository.data.model;

import android.os.Parcel;

public class VLOLocationCoordinateParcelablePlease {

    public static void writeToParcel(VLOLocationCoordinate model, Parcel dest, int parcelableFlags) {
        dest.writeDouble(model.latitude);
        dest.writeDouble(model.longitude);
    }

    public static void readFromParcel(VLOLocationCoordinate target, Parcel in) {
        target.latitude = in.readDouble();
        target.longitude = in.readDouble();
    }
}
