/*
 * A Parcelable model for the alarm screen that has no fields. writeToParcel and CREATOR pass the
 * work to helper methods that write and read nothing, so a Parcel round trip returns a fresh empty
 * instance. Equality depends only on the type: two instances are equal when each one's canEqual
 * accepts the other. hashCode returns the constant 1, which stays consistent with that rule.
 */
package com.evdeto.volo.app.scene.main.setting.alarm;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

@ParcelablePlease
public class VLOAlarmEnablePresentationModel extends BaseModel {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        VLOAlarmEnablePresentationModelParcelablePlease.writeToParcel(this, dest, flags);
    }

    /**
     * Android uses this creator to rebuild the model from a Parcel. It makes a new instance first
     * and then lets the helper fill it.
     */
    public static final Parcelable.Creator<VLOAlarmEnablePresentationModel> CREATOR = new Parcelable.Creator<VLOAlarmEnablePresentationModel>() {
        public VLOAlarmEnablePresentationModel createFromParcel(Parcel source) {
            VLOAlarmEnablePresentationModel target = new VLOAlarmEnablePresentationModel();
            VLOAlarmEnablePresentationModelParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public VLOAlarmEnablePresentationModel[] newArray(int size) {
            return new VLOAlarmEnablePresentationModel[size];
        }
    };

    @Override
    public String toString() {
        return "VLOAlarmEnablePresentationModel()";
    }

    protected boolean canEqual(Object other) {
        return other instanceof VLOAlarmEnablePresentationModel;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof VLOAlarmEnablePresentationModel)) return false;
        VLOAlarmEnablePresentationModel other = (VLOAlarmEnablePresentationModel)o;
        // Also asking the other object's canEqual keeps equals symmetric when a subclass overrides
        // canEqual to reject this type.
        if (!other.canEqual(this)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 1;
    }
}
