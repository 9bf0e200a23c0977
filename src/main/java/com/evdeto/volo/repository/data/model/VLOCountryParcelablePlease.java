/*
 * Writes the code and then the name to a Parcel and reads them back in the same order; either
 * string may be null.
 */
package com.evdeto.volo.repository.data.model;

import android.os.Parcel;

public class VLOCountryParcelablePlease {

  public static void writeToParcel(VLOCountry model, Parcel dest, int parcelableFlags) {
    dest.writeString(model.isoCountryCode);
    dest.writeString(model.country);
  }

  public static void readFromParcel(VLOCountry model, Parcel in) {
    model.isoCountryCode = in.readString();
    model.country = in.readString();
  }
}
