/*
 * Keeps the main tab screen's state in a parcelable model. Lombok's @Data supplies the getters and
 * setters. The generated helper writes hasNew and then user, and reads them back in that order.
 */
package com.evdeto.volo.app.scene.main.tab_bar;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.repository.data.model.VLOUser;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Main tab screen state: the signed-in user the pager was built for, and whether an unread notice
 * exists (the settings badge).
 */
@ParcelablePlease
@Data
@EqualsAndHashCode(callSuper = false)
public class VLOMainTabBarPresentationModel extends BaseModel {

    // 읽지 않은 공지 여부
    public boolean hasNew;
    /**
     * The user may be null. writeParcelable and readParcelable carry a null user through the
     * parcel as null.
     */
    public VLOUser user;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        VLOMainTabBarPresentationModelParcelablePlease.writeToParcel(this, dest, flags);
    }

    public static final Parcelable.Creator<VLOMainTabBarPresentationModel> CREATOR = new Parcelable.Creator<VLOMainTabBarPresentationModel>() {
        @Override
        public VLOMainTabBarPresentationModel createFromParcel(Parcel source) {
            // The model is built empty and then filled by readFromParcel, which depends on the
            // field order that writeToParcel used.
            VLOMainTabBarPresentationModel target = new VLOMainTabBarPresentationModel();
            VLOMainTabBarPresentationModelParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public VLOMainTabBarPresentationModel[] newArray(int size) {
            return new VLOMainTabBarPresentationModel[size];
        }
    };
}
