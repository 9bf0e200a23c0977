/*
 * Holds the login form's email and password as a Parcelable. Both fields are written by the
 * VLOLoginPresentationModelParcelablePlease helper and read back into a fresh instance through
 * CREATOR. Lombok supplies the accessors, toString, equals and hashCode.
 */
package com.evdeto.volo.app.scene.sign.login.login;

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
 * Class: VLOLoginPresentationModel.java
 * <p/>
 * Description: 로그인 화면 PresentationModel
 * <p/>
 * The presenter fills both fields from the login inputs, and ReqLogInUseCase reads them for
 * POST login.
 */
@ParcelablePlease
@Setter
@ToString
@EqualsAndHashCode(callSuper = false)
@Getter
public class VLOLoginPresentationModel extends BaseModel {

    public String email;
    public String password;

    @Override
    public int describeContents() {
        // Zero, since neither field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The helper fixes the field order. Reading back works only because CREATOR goes through
        // the same helper.
        VLOLoginPresentationModelParcelablePlease.writeToParcel(this, dest, flags);
    }

    public static final Parcelable.Creator<VLOLoginPresentationModel> CREATOR = new Parcelable.Creator<VLOLoginPresentationModel>() {
        @Override
        public VLOLoginPresentationModel createFromParcel(Parcel source) {
            // CREATOR builds an empty model with the no-argument constructor first, then the
            // helper fills both fields from the parcel.
            VLOLoginPresentationModel target = new VLOLoginPresentationModel();
            VLOLoginPresentationModelParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public VLOLoginPresentationModel[] newArray(int size) {
            // The array elements start as null.
            return new VLOLoginPresentationModel[size];
        }
    };
}
