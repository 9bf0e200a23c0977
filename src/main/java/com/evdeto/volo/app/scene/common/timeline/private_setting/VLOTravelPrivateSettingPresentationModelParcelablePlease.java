/*
 * Writes and reads a VLOTravelPrivateSettingPresentationModel as an int type followed by the user
 * and the travel parcelables. readFromParcel must read in exactly the order writeToParcel writes,
 * and each nested object is read with its own class's loader.
 */
package com.evdeto.volo.app.scene.common.timeline.private_setting;

import android.os.Parcel;

import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;

public class VLOTravelPrivateSettingPresentationModelParcelablePlease {
    public static void writeToParcel(VLOTravelPrivateSettingPresentationModel source, Parcel dest, int flags) {
        dest.writeInt(source.type);
        dest.writeParcelable(source.user, flags);
        dest.writeParcelable(source.travel, flags);
    }

    public static void readFromParcel(VLOTravelPrivateSettingPresentationModel target, Parcel in) {
        target.type = in.readInt();
        target.user = (VLOUser) in.readParcelable(VLOUser.class.getClassLoader());
        target.travel = (VLOTravel) in.readParcelable(VLOTravel.class.getClassLoader());
    }
}
