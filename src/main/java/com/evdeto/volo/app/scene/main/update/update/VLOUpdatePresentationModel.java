/*
 * State model of the update screen, which holds no fields. It is written to and read from a Parcel
 * through VLOUpdatePresentationModelParcelablePlease. Its equality treats any two instances as
 * equal, which matches the constant hash code.
 */
package com.evdeto.volo.app.scene.main.update.update;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

@ParcelablePlease
public class VLOUpdatePresentationModel extends BaseModel {


    /**
     * Android uses this to rebuild the model from a Parcel. It makes an empty instance and lets
     * the helper fill it, so the helper must read fields in the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<VLOUpdatePresentationModel> CREATOR = new Parcelable.Creator<VLOUpdatePresentationModel>() {
        @Override
        public VLOUpdatePresentationModel createFromParcel(Parcel source) {
            VLOUpdatePresentationModel target = new VLOUpdatePresentationModel();
            VLOUpdatePresentationModelParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public VLOUpdatePresentationModel[] newArray(int size) {
            return new VLOUpdatePresentationModel[size];
        }
    };

    @Override
    public String toString() {
        return "VLOUpdatePresentationModel()";
    }

    protected boolean canEqual(Object obj) {
        return obj instanceof VLOUpdatePresentationModel;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        } else if(!(obj instanceof VLOUpdatePresentationModel)) {
            return  false;
        } else {
            VLOUpdatePresentationModel other = (VLOUpdatePresentationModel) obj;
            // With no fields to compare, equality reduces to the type checks. The instanceof test
            // runs first, then other.canEqual(this), so a subclass that overrides canEqual can
            // refuse to equal a plain instance.
            return !other.canEqual(this)?false:true;
        }
    }

    @Override
    public int hashCode() {
        // The constant 1 keeps hashCode consistent with equals, since all instances compare equal.
        return 1;
    }



    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        VLOUpdatePresentationModelParcelablePlease.writeToParcel(this, dest, flags);
    }
}
