package com.evdeto.volo.app.scene.main.tab_bar;

import android.os.Parcel;

import com.evdeto.volo.repository.data.model.VLOUser;

public class VLOMainTabBarPresentationModelParcelablePlease {

    /**
     * Written in the order hasNew, user; readFromParcel reads them back in the same order.
     */
    public static void writeToParcel(VLOMainTabBarPresentationModel source, Parcel parcel, int flags) {
        parcel.writeByte((byte) (source.hasNew ? 1 : 0));
        parcel.writeParcelable(source.user, flags);
    }

    public static void readFromParcel(VLOMainTabBarPresentationModel target, Parcel parcel) {
        target.hasNew = parcel.readByte() == 1;
        target.user = parcel.readParcelable(VLOUser.class.getClassLoader());
    }
}
