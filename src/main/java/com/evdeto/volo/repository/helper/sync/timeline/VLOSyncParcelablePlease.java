/*
 * Writes travelId and then version to a Parcel and reads them back in the same order; swapping
 * either pair would misread both values.
 */
package com.evdeto.volo.repository.helper.sync.timeline;

import android.os.Parcel;

public class VLOSyncParcelablePlease {

    public static void writeToParcel(VLOSync source, Parcel parcel, int flags) {
        parcel.writeString(source.travelId);
        parcel.writeInt(source.version);
    }

    public static void readFromParcel(VLOSync target, Parcel parcel) {
        target.travelId = parcel.readString();
        target.version = parcel.readInt();
    }
}
