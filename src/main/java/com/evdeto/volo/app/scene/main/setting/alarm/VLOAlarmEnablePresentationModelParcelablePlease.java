/*
 * Parcel helpers for VLOAlarmEnablePresentationModel; both bodies are empty because the model
 * holds no fields.
 */
package com.evdeto.volo.app.scene.main.setting.alarm;

import android.os.Parcel;

public class VLOAlarmEnablePresentationModelParcelablePlease {

  public static void writeToParcel(VLOAlarmEnablePresentationModel source, Parcel dest, int flags) {
  }

  public static void readFromParcel(VLOAlarmEnablePresentationModel target, Parcel in) {
  }

}
