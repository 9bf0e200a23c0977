/*
 * Serves as the join screen's presentation model but holds no state. Every instance equals every
 * other, and hashCode is the constant 1 to agree with that. Parceling writes and reads nothing
 * through its helper class.
 */
package com.evdeto.volo.app.scene.sign.join.join;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

@ParcelablePlease
public class VLOJoinPresentationModel extends BaseModel {

  /**
   * createFromParcel makes an empty model and lets the helper read into it; nothing is restored,
   * since there are no fields.
   */
  public static final Parcelable.Creator<VLOJoinPresentationModel> CREATOR = new Parcelable.Creator<VLOJoinPresentationModel>() {
    @Override
    public VLOJoinPresentationModel createFromParcel(Parcel source) {
      VLOJoinPresentationModel target = new VLOJoinPresentationModel();
      VLOJoinPresentationModelParcelablePlease.readFromParcel(target, source);
      return target;
    }

    @Override
    public VLOJoinPresentationModel[] newArray(int size) {
      return new VLOJoinPresentationModel[size];
    }
  };

  @Override
  public String toString() {
    return "VLOJoinPresentationModel()";
  }

  protected boolean canEqual(Object other) {
    return other instanceof VLOJoinPresentationModel;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof VLOJoinPresentationModel)) return false;
    final VLOJoinPresentationModel other = (VLOJoinPresentationModel) o;
    // A subclass that overrides canEqual can refuse equality with this class, which keeps equals
    // symmetric.
    if (!other.canEqual(this)) return false;
    return true;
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
    VLOJoinPresentationModelParcelablePlease.writeToParcel(this, dest, flags);
  }
}
