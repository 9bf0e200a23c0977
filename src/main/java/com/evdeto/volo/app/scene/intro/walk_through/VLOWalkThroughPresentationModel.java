/*
 * Holds the walk-through presenter's state. It has no fields and parcels through its helper class.
 * With no state to compare, any two instances of this class are equal unless a subclass's canEqual
 * rejects the comparison. Every instance has hash code 1, which keeps equals and hashCode
 * consistent.
 */
package com.evdeto.volo.app.scene.intro.walk_through;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

@ParcelablePlease
public class VLOWalkThroughPresentationModel
        extends BaseModel {

    @Override
    public String toString() {
        return "VLOWalkThroughPresentationModel()";
    }

    protected boolean canEqual(final Object other) {
        return other instanceof VLOWalkThroughPresentationModel;
    }
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof VLOWalkThroughPresentationModel)) return false;
        final VLOWalkThroughPresentationModel other = (VLOWalkThroughPresentationModel) o;
        // Asking the other object's canEqual keeps equality symmetric when a subclass overrides
        // canEqual to reject plain instances.
        if (!other.canEqual(this)) return false;
        return true;
    }
    public int hashCode() {
        // A constant hash matches equals, which treats all instances as equal.
        return 1;
    }

    // <editor-fold desc="Parcelable">
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(android.os.Parcel dest, int flags) {
        VLOWalkThroughPresentationModelParcelablePlease.writeToParcel(this, dest, flags);
    }

    /**
     * Builds an empty instance, then lets the helper read fields into it. With no fields, nothing
     * is read.
     */
    public static final Creator<VLOWalkThroughPresentationModel> CREATOR = new Creator<VLOWalkThroughPresentationModel>() {
        public VLOWalkThroughPresentationModel createFromParcel(android.os.Parcel source) {
            VLOWalkThroughPresentationModel target = new VLOWalkThroughPresentationModel();
            VLOWalkThroughPresentationModelParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public VLOWalkThroughPresentationModel[] newArray(int size) {
            return new VLOWalkThroughPresentationModel[size];
        }
    };
    // </editor-fold>
}
