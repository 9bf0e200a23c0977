/*
 * Parcel hooks for MainPresentationModel; with no fields, both write and read nothing.
 */
package com.evdeto.volo.app.control.main;

import android.os.Parcel;

public class MainPresentationModelParcelablePlease {

  public static void writeToParcel(MainPresentationModel source, Parcel parcel, int flags) {

  }

  public static void readFromParcel(MainPresentationModel target, Parcel parcel) {

  }

}
