/*
 * Parceling helpers that do nothing, because the splash model has no fields to write or read.
 */
package com.evdeto.volo.app.scene.intro.splash;

import android.os.Parcel;

public class VLOSplashPresentationModelParcelablePlease {

  public static void writeToParcel(VLOSplashPresentationModel source, Parcel parcel, int flags) {
  }

  public static void readFromParcel(VLOSplashPresentationModel target, Parcel parcel) {
  }
}
