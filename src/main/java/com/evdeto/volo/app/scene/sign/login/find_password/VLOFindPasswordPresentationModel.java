/*
 * Holds the email typed on the find-password screen as the presenter's model. Lombok generates its
 * accessors, equality and toString. Parcelable support lets it be written to and restored from a
 * Parcel. writeToParcel and CREATOR both delegate to
 * VLOFindPasswordPresentationModelParcelablePlease, which keeps the field order in one place.
 */
package com.evdeto.volo.app.scene.sign.login.find_password;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * VLO
 * Class: VLOFindPasswordPresentationModel.java
 * <p/>
 * Description: 비밀번호 찾기 화면 PresentationModel
 */
@ParcelablePlease
@Setter
@ToString
@EqualsAndHashCode
@Getter
public class VLOFindPasswordPresentationModel extends BaseModel {

    public String email;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        VLOFindPasswordPresentationModelParcelablePlease.writeToParcel(this, dest, flags);
    }

    /**
     * Restoring first builds an empty model and then fills email from the parcel, in the order the
     * helper wrote it.
     */
    public static final Parcelable.Creator<VLOFindPasswordPresentationModel> CREATOR = new Parcelable.Creator<VLOFindPasswordPresentationModel>() {
        @Override
        public VLOFindPasswordPresentationModel createFromParcel(Parcel source) {
            VLOFindPasswordPresentationModel target = new VLOFindPasswordPresentationModel();
            VLOFindPasswordPresentationModelParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public VLOFindPasswordPresentationModel[] newArray(int size) {
            return new VLOFindPasswordPresentationModel[size];
        }
    };
}
