/*
 * Parcel helpers for the license model. Both are empty because the model has no fields to write or
 * restore.
 */
package com.evdeto.volo.app.scene.main.setting.license;

import android.os.Parcel;

public class VLOLicensePresentationModelParcelablePlease {

  public static void writeToParcel(VLOLicensePresentationModel object, Parcel dest, int flags) {
  }

  public static void readFromParcel(VLOLicensePresentationModel object, Parcel in) {
  }
}
