/*
 * Stateless model with no fields, so every instance is interchangeable. Equality reduces to a type
 * check, the hash is constant, and parceling writes and restores nothing.
 */
package com.evdeto.volo.app.scene.main.setting.license;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

@ParcelablePlease
public class VLOLicensePresentationModel extends BaseModel {

  @Override public String toString() {
    return "VLOLicensePresentationModel()";
  }

  /**
   * A subclass that overrides this to require its own type can refuse equality with a plain
   * instance, which keeps equals symmetric.
   */
  protected boolean canEqual(Object other) {
    return (other instanceof VLOLicensePresentationModel);
  }

  @Override public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof VLOLicensePresentationModel)) return false;
    VLOLicensePresentationModel other = (VLOLicensePresentationModel) o;
    // Asking the other object means a.equals(b) and b.equals(a) agree even when only one of them
    // is a subclass.
    if (!other.canEqual(this)) return false;
    return true;
  }

  @Override public int hashCode() {
    // A constant value stays consistent with equals, which treats all plain instances as equal.
    return 1;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    VLOLicensePresentationModelParcelablePlease.writeToParcel(this, dest, flags);
  }

  public static final Parcelable.Creator<VLOLicensePresentationModel> CREATOR
      = new Parcelable.Creator<VLOLicensePresentationModel>() {
    public VLOLicensePresentationModel createFromParcel(Parcel source) {
      VLOLicensePresentationModel target = new VLOLicensePresentationModel();
      VLOLicensePresentationModelParcelablePlease.readFromParcel(target, source);
      return target;
    }

    public VLOLicensePresentationModel[] newArray(int size) {
      return new VLOLicensePresentationModel[size];
    }
  };
}
