/*
 * Presenter state for the terms agreement screen, with no fields of its own. It is Parcelable
 * through VLOTermsAgreementPresentationModelParcelablePlease, which writes and reads nothing. Its
 * equality treats any two instances as equal.
 */
package com.evdeto.volo.app.scene.sign.join.terms_agreement;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

@ParcelablePlease
public class VLOTermsAgreementPresentationModel extends BaseModel {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        VLOTermsAgreementPresentationModelParcelablePlease.writeToParcel(this, dest, flags);
    }

    public static final Parcelable.Creator<VLOTermsAgreementPresentationModel> CREATOR = new Parcelable.Creator<VLOTermsAgreementPresentationModel>() {
        public VLOTermsAgreementPresentationModel createFromParcel(Parcel source) {
            // A new instance with nothing read, since the helper's readFromParcel is empty.
            VLOTermsAgreementPresentationModel target = new VLOTermsAgreementPresentationModel();
            VLOTermsAgreementPresentationModelParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public VLOTermsAgreementPresentationModel[] newArray(int size) {
            return new VLOTermsAgreementPresentationModel[size];
        }
    };

    @Override
    public String toString() {
        return "VLOTermsAgreementPresentationModel()";
    }

    /**
     * equals asks the other object whether it accepts this one, so a subclass that narrows
     * canEqual makes equals on a plain instance return false for it.
     */
    protected boolean canEqual(Object other) {
        return other instanceof VLOTermsAgreementPresentationModel;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof VLOTermsAgreementPresentationModel))
            return false;
        VLOTermsAgreementPresentationModel other = (VLOTermsAgreementPresentationModel) o;
        if (!other.canEqual(this))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Constant because equals compares no fields; equal instances must share a hash code, and
        // 1 satisfies that.
        return 1;
    }
}
