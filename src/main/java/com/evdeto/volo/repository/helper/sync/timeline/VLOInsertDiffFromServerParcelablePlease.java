/*
 * Writes previousId and then the nested log, and reads them back in that order.
 */
package com.evdeto.volo.repository.helper.sync.timeline;

import android.os.Parcel;

import com.evdeto.volo.repository.data.model.VLOLog;

public class VLOInsertDiffFromServerParcelablePlease {

    public static void writeToParcel(VLOInsertDiffFromServer source, Parcel parcel, int flags) {
        parcel.writeString(source.previousId);
        parcel.writeParcelable(source.log, flags);
    }

    public static void readFromParcel(VLOInsertDiffFromServer target, Parcel parcel) {
        target.previousId = parcel.readString();
        // readParcelable needs VLOLog's class loader to load the class named in the parcel and
        // build the instance.
        target.log = (VLOLog) parcel.readParcelable(VLOLog.class.getClassLoader());
    }
}
