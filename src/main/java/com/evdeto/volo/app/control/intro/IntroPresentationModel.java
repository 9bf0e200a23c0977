/*
 * Parcelable presentation model for the intro screen with no fields of its own. Both parcel
 * directions go through IntroPresentationModelParcelablePlease. Equality treats any two instances
 * of this type as equal, and a constant hash matches that.
 */
package com.evdeto.volo.app.control.intro;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

@ParcelablePlease
public class IntroPresentationModel extends BaseModel {
// ****************************************************************************************
// Class variables
// ****************************************************************************************
  public static final Parcelable.Creator<IntroPresentationModel> CREATOR = new Parcelable.Creator<IntroPresentationModel>() {
    @Override
    public IntroPresentationModel createFromParcel(Parcel source) {
      // Builds an instance with the no-argument constructor and lets the helper fill it from the
      // parcel, the reverse of writeToParcel below.
      IntroPresentationModel target = new IntroPresentationModel();
      IntroPresentationModelParcelablePlease.readFromParcel(target, source);
      return target;
    }

    @Override
    public IntroPresentationModel[] newArray(int size) {
      // Only allocates the array; every entry starts as null.
      return new IntroPresentationModel[size];
    }
  };

// ****************************************************************************************
// Instance implementation
// ****************************************************************************************
// ========================================================================================
// Status
// ========================================================================================

// ========================================================================================
// Data
// ========================================================================================

// ****************************************************************************************
// Inner/Nested classes
// ****************************************************************************************

// ****************************************************************************************
// Internal methods
// ****************************************************************************************
// ========================================================================================
// Overrides
// ========================================================================================

  @Override public String toString() {
    // The empty parentheses reflect that the model has no fields to print.
    return "IntroPresentationModel()";
  }

  protected boolean canEqual(final Object other) {
    // A subclass can override canEqual to refuse equality with a plain IntroPresentationModel.
    // equals calls it on the other object so the result is the same in both directions.
    return other instanceof IntroPresentationModel;
  }

  @Override public boolean equals(final Object o) {
    if(o == this) {
      return true;
    }
    if(!(o instanceof IntroPresentationModel)) {
      return false;
    }
    final IntroPresentationModel other = (IntroPresentationModel) o;
    // Example: if a subclass narrowed canEqual to its own type, base.equals(sub) is false here
    // because sub.canEqual(base) is false, matching sub.equals(base).
    if(!other.canEqual(this)) {
      return false;
    }
    // With no fields to compare, passing both type checks is enough for equality.
    return true;
  }

  @Override public int hashCode() {
    // A constant hash stays consistent with equals, because all instances that pass the type
    // checks are equal.
    return 1;
  }

  // ========================================================================================
  // Internal
  // ========================================================================================

  @Override public int describeContents() {
    // 0 because the parcel holds no file descriptors.
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // Writing and reading both go through the helper, so the two directions stay in step.
    IntroPresentationModelParcelablePlease.writeToParcel(this, dest, flags);
  }
}
