/*
 * Presentation model for the splash screen with no fields of its own, made Parcelable through
 * CREATOR and a separate read/write helper.
 */
package com.evdeto.volo.app.control.splash;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

@ParcelablePlease(allFields = true)
public class SplashPresentationModel extends BaseModel {

  /**
   * Unparcels by creating an empty model and letting the helper read fields into it.
   */
  public static final Parcelable.Creator<SplashPresentationModel> CREATOR =
      new Parcelable.Creator<SplashPresentationModel>() {
        @Override public SplashPresentationModel createFromParcel(Parcel source) {
          SplashPresentationModel target = new SplashPresentationModel();
          SplashPresentationModelParcelablePlease.readFromParcel(target, source);
          return target;
        }

        @Override public SplashPresentationModel[] newArray(int size) {
          return new SplashPresentationModel[size];
        }
      };

  @Override public String toString() {
    return "SplashPresentationModel()";
  }

  protected boolean canEqual(Object other) {
    return other instanceof SplashPresentationModel;
  }

  /**
   * Asking canEqual of the other object keeps equality symmetric with subclasses that override it;
   * with no fields, any two matching instances are equal.
   */
  @Override public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SplashPresentationModel)) return false;
    final SplashPresentationModel other = (SplashPresentationModel) o;
    if (!other.canEqual(this)) return false;
    return true;
  }

  /**
   * Constant, consistent with equals treating every instance as equal.
   */
  @Override public int hashCode() {
    return 1;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    SplashPresentationModelParcelablePlease.writeToParcel(this, dest, flags);
  }
}
