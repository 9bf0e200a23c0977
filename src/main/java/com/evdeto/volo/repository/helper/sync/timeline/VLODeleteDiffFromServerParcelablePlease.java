/*
 * Writes the six fields of a server delete diff to a Parcel and reads them back in the identical
 * order.
 */
package com.evdeto.volo.repository.helper.sync.timeline;

import android.os.Parcel;

import com.evdeto.volo.repository.data.model.VLOLog;

public class VLODeleteDiffFromServerParcelablePlease {

    public static void writeToParcel(VLODeleteDiffFromServer source, Parcel parcel, int flags) {
        parcel.writeString(source.ancestorId);
        parcel.writeString(source.cellId);
        parcel.writeString(source.deletedVersion);
        parcel.writeString(source.userName);
        // The enum is written with Java serialization and cast back to VLOLogType on read, so the
        // enum class must stay serialization-compatible.
        parcel.writeSerializable(source.logType);
        parcel.writeInt(source.photoCount);
    }

    public static void readFromParcel(VLODeleteDiffFromServer target, Parcel parcel) {
        target.ancestorId = parcel.readString();
        target.cellId = parcel.readString();
        target.deletedVersion = parcel.readString();
        target.userName = parcel.readString();
        target.logType = (VLOLog.VLOLogType) parcel.readSerializable();
        // photoCount is a primitive int, so it reads back as zero when it was never set.
        target.photoCount = parcel.readInt();
    }
}
