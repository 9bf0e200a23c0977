/*
 * Presentation model for the map detail screen that carries no state. Parceling goes through
 * VLOMapDetailPresentationModelParcelablePlease, whose read and write methods do nothing, and
 * equality depends only on type.
 */
package com.evdeto.volo.app.scene.common.timeline.map_detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

@ParcelablePlease
public class VLOMapDetailPresentationModel extends BaseModel {

  public static final Parcelable.Creator<VLOMapDetailPresentationModel> CREATOR = new Parcelable.Creator<VLOMapDetailPresentationModel>() {
    @Override
    public VLOMapDetailPresentationModel createFromParcel(Parcel source) {
      // The helper reads nothing from the parcel, so the round trip yields a fresh empty model.
      VLOMapDetailPresentationModel target = new VLOMapDetailPresentationModel();
      VLOMapDetailPresentationModelParcelablePlease.readFromParcel(target, source);
      return target;
    }

    @Override
    public VLOMapDetailPresentationModel[] newArray(int size) {
      return new VLOMapDetailPresentationModel[size];
    }
  };

  @Override
  public String toString() {
    return "VLOMapDetailPresentationModel()";
  }

  protected boolean canEqual(Object other) {
    return other instanceof VLOMapDetailPresentationModel;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof VLOMapDetailPresentationModel)) return false;
    VLOMapDetailPresentationModel other = (VLOMapDetailPresentationModel) o;
    // With no fields to compare, two instances are equal once each accepts the other's type
    // through canEqual, which matches hashCode returning the constant 1.
    return other.canEqual(this);
  }

  @Override
  public int hashCode() {
    return 1;
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags) {
    VLOMapDetailPresentationModelParcelablePlease.writeToParcel(this, dest, flags);
  }
}
