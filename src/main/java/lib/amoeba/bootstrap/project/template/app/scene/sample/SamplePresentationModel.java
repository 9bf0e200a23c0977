/*
 * Field-less presentation model for the sample screen that can travel through an Android Parcel.
 * CREATOR builds a fresh instance and lets the ParcelablePlease helper fill it, and writeToParcel
 * hands off to the same helper, so both halves must change together when fields are added.
 */
package lib.amoeba.bootstrap.project.template.app.scene.sample;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

@ParcelablePlease
public class SamplePresentationModel extends BaseModel {
    public static final Parcelable.Creator<SamplePresentationModel> CREATOR
            = new Parcelable.Creator<SamplePresentationModel>() {
        public SamplePresentationModel createFromParcel(Parcel source) {
            SamplePresentationModel target = new SamplePresentationModel();
            SamplePresentationModelParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public SamplePresentationModel[] newArray(int size) {
            return new SamplePresentationModel[size];
        }
    };

    @Override
    public String toString() {
        return "SamplePresentationModel()";
    }

    protected boolean canEqual(Object other) {
        return other instanceof SamplePresentationModel;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SamplePresentationModel)) return false;
        final SamplePresentationModel other = (SamplePresentationModel) o;
        // Asking the other object's canEqual lets a subclass that overrides it refuse equality,
        // which keeps equals symmetric.
        if (!other.canEqual(this)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // With no fields every instance compares equal, so a constant hash stays consistent with
        // equals.
        return 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        SamplePresentationModelParcelablePlease.writeToParcel(this, dest, flags);
    }
}
