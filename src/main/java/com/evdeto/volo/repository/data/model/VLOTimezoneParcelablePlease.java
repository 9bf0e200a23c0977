/*
 * Parcels a VLOTimezone as its name and then its offset in seconds, and reads them back in the
 * same order.
 */
package com.evdeto.volo.repository.data.model;

import android.os.Parcel;

public class VLOTimezoneParcelablePlease {

    public static void writeToParcel(VLOTimezone object, Parcel dest, int flags) {
        dest.writeString(object.name);
        dest.writeInt(object.offsetFromGMT);
    }

    public static void readFromParcel(VLOTimezone object, Parcel in) {
        object.name = in.readString();
        object.offsetFromGMT = in.readInt();
    }
}
