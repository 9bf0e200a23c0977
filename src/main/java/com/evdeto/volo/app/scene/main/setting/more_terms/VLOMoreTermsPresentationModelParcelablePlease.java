/*
 * Parcel helpers for the terms model. Both are empty because the model has no fields to write or
 * restore.
 */
package com.evdeto.volo.app.scene.main.setting.more_terms;

import android.os.Parcel;

public class VLOMoreTermsPresentationModelParcelablePlease {

  public static void writeToParcel(VLOMoreTermsPresentationModel object, Parcel dest, int flags) {
  }

  public static void readFromParcel(VLOMoreTermsPresentationModel object, Parcel in) {
  }
}
