/*
 * Parcel helpers for SplashPresentationModel; the model has no fields, so both methods do nothing.
 */
package com.evdeto.volo.app.control.splash;

import android.os.Parcel;

public class SplashPresentationModelParcelablePlease {
  public static void writeToParcel(SplashPresentationModel source, Parcel parcel, int flags) {
  }

  public static void readFromParcel(SplashPresentationModel target, Parcel parcel) {
  }
}
