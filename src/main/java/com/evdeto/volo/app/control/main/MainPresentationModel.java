/*
 * Parcelable presentation model for the main screen that declares no fields. Parceling in both
 * directions goes through MainPresentationModelParcelablePlease. Any two instances of the type
 * count as equal, which the constant hash reflects.
 */
package com.evdeto.volo.app.control.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

@ParcelablePlease
public class MainPresentationModel extends BaseModel {
// ****************************************************************************************
// Class variables
// ****************************************************************************************
  public static final Parcelable.Creator<MainPresentationModel> CREATOR = new Parcelable.Creator<MainPresentationModel>() {
    @Override
    public MainPresentationModel createFromParcel(Parcel source) {
      // Creates an instance with the no-argument constructor and lets the helper read it from the
      // parcel, the reverse of writeToParcel below.
      MainPresentationModel target = new MainPresentationModel();
      MainPresentationModelParcelablePlease.readFromParcel(target, source);
      return target;
    }

    @Override
    public MainPresentationModel[] newArray(int size) {
      // Allocates the array only; each slot starts as null.
      return new MainPresentationModel[size];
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
    // Nothing appears inside the parentheses because the model has no fields.
    return "MainPresentationModel()";
  }

  protected boolean canEqual(final Object other) {
    // Overriding this in a subclass lets it refuse equality with a plain MainPresentationModel.
    // equals asks the other object, so both directions agree.
    return other instanceof MainPresentationModel;
  }

  @Override public boolean equals(final Object o) {
    if(o == this) {
      return true;
    }
    if(!(o instanceof MainPresentationModel)) {
      return false;
    }
    final MainPresentationModel other = (MainPresentationModel) o;
    // Example: a subclass whose canEqual accepts only its own type makes base.equals(sub) false
    // here, since sub.canEqual(base) is false.
    if(!other.canEqual(this)) {
      return false;
    }
    // No fields exist, so passing both type checks means the objects are equal.
    return true;
  }

  @Override public int hashCode() {
    // A fixed hash agrees with equals, because every instance passing the type checks equals every
    // other.
    return 1;
  }

  // ========================================================================================
  // Internal
  // ========================================================================================

  @Override public int describeContents() {
    // 0: the parcel contents include no file descriptors.
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // Delegates to the same helper that CREATOR reads with, keeping both directions matched.
    MainPresentationModelParcelablePlease.writeToParcel(this, dest, flags);
  }
}
