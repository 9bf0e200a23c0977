/*
 * Field-less presentation model for the splash screen that supports equality and parceling. Any
 * two plain instances are equal, because equals checks only type and canEqual, and hashCode
 * returns a constant 1 to stay consistent with that. Parceling is delegated to a helper that
 * writes and reads nothing, and CREATOR rebuilds a fresh instance.
 */
package com.evdeto.volo.app.scene.intro.splash;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

@ParcelablePlease
public class VLOSplashPresentationModel extends BaseModel {

  @Override
  public String toString() {
    return "VLOSplashPresentationModel()";
  }

  protected boolean canEqual(Object other) {
    return other instanceof VLOSplashPresentationModel;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof VLOSplashPresentationModel)) {
      return false;
    }
    VLOSplashPresentationModel other = (VLOSplashPresentationModel) o;
    // Asks the other side's canEqual, so a subclass that overrides it can keep equality symmetric.
    return other.canEqual(this);
  }

  @Override
  public int hashCode() {
    return 1;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    VLOSplashPresentationModelParcelablePlease.writeToParcel(this, dest, flags);
  }

  public static final Parcelable.Creator<VLOSplashPresentationModel> CREATOR = new Parcelable.Creator<VLOSplashPresentationModel>() {
    public VLOSplashPresentationModel createFromParcel(Parcel source) {
      VLOSplashPresentationModel target = new VLOSplashPresentationModel();
      VLOSplashPresentationModelParcelablePlease.readFromParcel(target, source);
      return target;
    }

    public VLOSplashPresentationModel[] newArray(int size) {
      return new VLOSplashPresentationModel[size];
    }
  };
}
