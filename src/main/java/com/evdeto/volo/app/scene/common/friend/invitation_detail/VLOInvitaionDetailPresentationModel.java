/*
 * Holds the state of the invitation detail screen, which has no fields, and becomes Parcelable by
 * delegating to VLOInvitaionDetailPresentationModelParcelablePlease. With no state, two instances
 * compare equal whenever canEqual accepts in both directions, and all of them share one hash code.
 */
package com.evdeto.volo.app.scene.common.friend.invitation_detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

@ParcelablePlease
public class VLOInvitaionDetailPresentationModel extends BaseModel {

  public static final Parcelable.Creator<VLOInvitaionDetailPresentationModel> CREATOR = new Parcelable.Creator<VLOInvitaionDetailPresentationModel>() {
    @Override
    public VLOInvitaionDetailPresentationModel createFromParcel(Parcel source) {
      VLOInvitaionDetailPresentationModel target = new VLOInvitaionDetailPresentationModel();
      // An empty model is created first, and the helper then fills it from the parcel, which reads
      // nothing.
      VLOInvitaionDetailPresentationModelParcelablePlease.readFromParcel(target, source);
      return target;
    }

    @Override
    public VLOInvitaionDetailPresentationModel[] newArray(int size) {
      return new VLOInvitaionDetailPresentationModel[size];
    }
  };

  @Override
  public String toString() {
    return "VLOInvitaionDetailPresentationModel()";
  }

  protected boolean canEqual(Object other) {
    return other instanceof VLOInvitaionDetailPresentationModel;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof VLOInvitaionDetailPresentationModel)) return false;
    final VLOInvitaionDetailPresentationModel other = (VLOInvitaionDetailPresentationModel) o;
    // Asking the other object's canEqual keeps equality symmetric if a subclass overrides
    // canEqual.
    if (!other.canEqual(this)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // A constant is consistent with equals, which compares no fields.
    return 1;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    VLOInvitaionDetailPresentationModelParcelablePlease.writeToParcel(this, dest, flags);
  }
}
