/*
 * Parcel encoding for VLOPlace, called from its writeToParcel and from CREATOR, which passes a
 * freshly built empty instance. The ten strings and the two nested Parcelables, country and
 * coordinates, are written and read in one fixed order by position.
 */
package com.evdeto.volo.repository.data.model;

import android.os.Parcel;

// CHECKSTYLE:OFF
public class VLOPlaceParcelablePlease {

  public static void writeToParcel(VLOPlace target, Parcel dest, int flags) {
    dest.writeString(target.api);
    dest.writeString(target.name);
    // The caller's flags pass on to the nested VLOCountry and VLOLocationCoordinate.
    dest.writeParcelable(target.country, flags);
    dest.writeParcelable(target.coordinates, flags);
    dest.writeString(target.postalCode);
    dest.writeString(target.administrativeArea);
    dest.writeString(target.subAdministrativeArea);
    dest.writeString(target.locality);
    dest.writeString(target.subLocality);
    dest.writeString(target.thoroughfare);
    dest.writeString(target.subThoroughfare);
    dest.writeString(target.fetchedAddress);
  }

  /**
   * Every field is overwritten, so any earlier value of the target is lost.
   */
  public static void readFromParcel(VLOPlace target, Parcel in) {
    target.api = in.readString();
    target.name = in.readString();
    target.country = in.readParcelable(VLOCountry.class.getClassLoader());
    target.coordinates = in.readParcelable(VLOLocationCoordinate.class.getClassLoader());
    target.postalCode = in.readString();
    target.administrativeArea = in.readString();
    target.subAdministrativeArea = in.readString();
    target.locality = in.readString();
    target.subLocality = in.readString();
    target.thoroughfare = in.readString();
    target.subThoroughfare = in.readString();
    target.fetchedAddress = in.readString();
  }
}
