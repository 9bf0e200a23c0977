/*
 * Parcel helpers for VLOTermsAgreementPresentationModel; both are empty because the model has no
 * fields to write or read.
 */
package com.evdeto.volo.app.scene.sign.join.terms_agreement;

import android.os.Parcel;

public class VLOTermsAgreementPresentationModelParcelablePlease {
  public static void writeToParcel(VLOTermsAgreementPresentationModel object, Parcel dest, int flags) {
  }

  public static void readFromParcel(VLOTermsAgreementPresentationModel object, Parcel in) {
  }
}
