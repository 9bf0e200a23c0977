/*
 * Copies the six scalar fields of a VLOGcm and its two VLOUser references into a Parcel and back
 * in one fixed order.
 */
package com.evdeto.volo.repository.data.model;

import android.os.Parcel;

public class VLOGcmParcelablePlease {

    public static void writeToParcel(VLOGcm model, Parcel dest, int parcelableFlags) {
        dest.writeString(model.onesignalPlayerId);
        dest.writeString(model.group);
        dest.writeString(model.action);
        dest.writeLong(model.timestamp);
        dest.writeString(model.travelId);
        dest.writeString(model.travelTitle);
        // The users go through writeParcelable, which also accepts null, and are read back with
        // VLOUser's class loader; readFromParcel must keep this same order.
        dest.writeParcelable(model.invitor, parcelableFlags);
        dest.writeParcelable(model.invitee, parcelableFlags);


    }

    public static void readFromParcel(VLOGcm model, Parcel in) {

        model.onesignalPlayerId = in.readString();
        model.group = in.readString();
        model.action = in.readString();
        model.timestamp = in.readLong();
        model.travelId = in.readString();
        model.travelTitle = in.readString();
        model.invitor = in.readParcelable(VLOUser.class.getClassLoader());
        model.invitee = in.readParcelable(VLOUser.class.getClassLoader());

    }
}
