/*
 * Empty presentation model for the cell presenter. It has no fields, so its parcel helpers write
 * and read nothing. Unparcelling therefore yields a fresh default instance. All instances of this
 * class compare equal, and hashCode returns the constant 1 to stay consistent with that equality.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_editor_cell;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

@ParcelablePlease
public class VLORouteTransportationCellPresentationModel extends BaseModel {

    public VLORouteTransportationCellPresentationModel() { super(); }

    /* Parcelable */
    public static final Parcelable.Creator<VLORouteTransportationCellPresentationModel> CREATOR = new Parcelable.Creator<VLORouteTransportationCellPresentationModel>() {
        // Builds a new instance and lets the helper fill it from the parcel; since the helper
        // reads nothing, the parcel's position is not advanced.
        public VLORouteTransportationCellPresentationModel createFromParcel(Parcel source) {
            VLORouteTransportationCellPresentationModel target = new VLORouteTransportationCellPresentationModel();
            VLORouteTransportationCellPresentationModelParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public VLORouteTransportationCellPresentationModel[] newArray(int size) {
            return new VLORouteTransportationCellPresentationModel[size];
        }
    };

    @Override
    public String toString() {
        return "VLORouteTransportationCellPresentationModel()";
    }

    /**
     * Lets a subclass refuse equality; equals calls it on the other object so the check holds in
     * both directions.
     */
    protected boolean canEqual(Object other) {
        return other instanceof VLORouteTransportationCellPresentationModel;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof VLORouteTransportationCellPresentationModel)) return false;
        final VLORouteTransportationCellPresentationModel other = (VLORouteTransportationCellPresentationModel) o;
        // No fields to compare, so passing both type checks is enough for equality.
        if (!other.canEqual(this)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 1;
    }

    @Override
    public int describeContents() {
        // Zero: the model holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        VLORouteTransportationCellPresentationModelParcelablePlease.writeToParcel(this, dest, flags);
    }

}
