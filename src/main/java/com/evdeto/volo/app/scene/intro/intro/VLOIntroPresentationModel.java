/*
 * Holds the Facebook sign-in details the intro screen passes along: access token, Facebook id,
 * name and email. Lombok generates the accessors and the no-arg constructor the presenter uses.
 * The Parcelable methods hand the field copying to VLOIntroPresentationModelParcelablePlease so
 * the model can be written into and rebuilt from a Parcel.
 */
package com.evdeto.volo.app.scene.intro.intro;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

/**
 * feature 에서 사용되는 model 들은 camelcase 로 작성한다.
 */
@lombok.RequiredArgsConstructor
@ParcelablePlease
@lombok.Getter
@lombok.Setter
@lombok.Data
public class VLOIntroPresentationModel extends BaseModel {

    public String currentAccessToken;
    public String facebookId;
    public String name;
    public String email;

    //SHOULD KEEP FIXED - generate Parcelable code
    public static final Parcelable.Creator<VLOIntroPresentationModel> CREATOR = new Parcelable.Creator<VLOIntroPresentationModel>() {
        // Builds an empty instance and fills it from the parcel, so the helper's read order must
        // mirror its write order.
        public VLOIntroPresentationModel createFromParcel(Parcel source) {
            VLOIntroPresentationModel target = new VLOIntroPresentationModel();
            VLOIntroPresentationModelParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public VLOIntroPresentationModel[] newArray(int size) {
            return new VLOIntroPresentationModel[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        VLOIntroPresentationModelParcelablePlease.writeToParcel(this, dest, flags);
    }
}
