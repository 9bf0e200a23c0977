/*
 * Parcel hooks for IntroPresentationModel; with no fields, both write and read nothing.
 */
package com.evdeto.volo.app.control.intro;

import android.os.Parcel;

public class IntroPresentationModelParcelablePlease {

  public static void writeToParcel(IntroPresentationModel source, Parcel parcel, int flags) {

  }

  public static void readFromParcel(IntroPresentationModel target, Parcel parcel) {

  }

}
