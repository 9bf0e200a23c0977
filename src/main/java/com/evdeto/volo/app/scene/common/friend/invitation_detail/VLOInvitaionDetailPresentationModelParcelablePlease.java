/*
 * Parcel helpers for the invitation detail model; with no fields, writing adds no bytes and
 * reading consumes none.
 */
package com.evdeto.volo.app.scene.common.friend.invitation_detail;

import android.os.Parcel;

public class VLOInvitaionDetailPresentationModelParcelablePlease {
  public static void writeToParcel(VLOInvitaionDetailPresentationModel source, Parcel parcel, int flags) {
  }

  public static void readFromParcel(VLOInvitaionDetailPresentationModel target, Parcel parcel) {
  }
}
