/*
 * Writes and reads an invitation's travel and invitor as nested parcelables. Reads must follow the
 * write order, travel first.
 */
package com.evdeto.volo.repository.data.model;

import android.os.Parcel;

public class VLOTravelInvitationParcelablePlease {

    public static void writeToParcel(VLOTravelInvitation object, Parcel dest, int flags) {
        dest.writeParcelable(object.travel, flags);
        dest.writeParcelable(object.invitor, flags);
    }

    public static void readFromParcel(VLOTravelInvitation object, Parcel in) {
        object.travel = in.readParcelable(VLOTravel.class.getClassLoader());
        object.invitor = in.readParcelable(VLOUser.class.getClassLoader());
    }
}
