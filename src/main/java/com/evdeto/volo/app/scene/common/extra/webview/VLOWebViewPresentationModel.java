/*
 * Presentation model for the web view screen that carries no state. It is Parcelable through
 * VLOWebViewPresentationModelParcelablePlease, whose hooks write and read nothing, so a parcel
 * round trip yields a new, equal instance. Equality follows the canEqual pattern: any two
 * instances that accept each other are equal, and hashCode is the constant 1 to stay consistent
 * with that.
 */
package com.evdeto.volo.app.scene.common.extra.webview;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

@ParcelablePlease
public class VLOWebViewPresentationModel extends BaseModel {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        com.evdeto.volo.app.scene.common.extra.webview.VLOWebViewPresentationModelParcelablePlease.writeToParcel(this, dest, flags);
    }

    /**
     * CREATOR makes a fresh instance and lets the helper fill it from the parcel.
     */
    public static final Parcelable.Creator<VLOWebViewPresentationModel> CREATOR = new Parcelable.Creator<VLOWebViewPresentationModel>() {
        public VLOWebViewPresentationModel createFromParcel(Parcel source) {
            VLOWebViewPresentationModel target = new VLOWebViewPresentationModel();
            com.evdeto.volo.app.scene.common.extra.webview.VLOWebViewPresentationModelParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public VLOWebViewPresentationModel[] newArray(int size) {
            return new VLOWebViewPresentationModel[size];
        }
    };

    public String toString() {
        return "VLOWebViewPresentationModel()";
    }

    protected boolean canEqual(Object other) {
        return other instanceof VLOWebViewPresentationModel;
    }

    public boolean equals(Object o) {
        if(o == this) {
            return true;
        } else if(!(o instanceof VLOWebViewPresentationModel)) {
            return false;
        } else {
            VLOWebViewPresentationModel other = (VLOWebViewPresentationModel)o;
            // Returns true only if the other object's canEqual accepts this one, so a subclass
            // that narrows canEqual is never equal to a plain instance.
            return !other.canEqual(this)?false:true;
        }
    }

    public int hashCode() {
        return 1;
    }
}
