/*
 * Writes and reads the model's banner as a nested Parcelable. The read order must mirror the write
 * order, which is trivially true with a single field.
 */
package com.evdeto.volo.app.scene.main.home.banner_cell;

import com.evdeto.volo.adapters.viewItems.Banner;

public class VLOBannerCellPresentationModelParcelablePlease {

  public static void writeToParcel(VLOBannerCellPresentationModel object, android.os.Parcel dest, int flags) {
    dest.writeParcelable(object.banner, flags);
  }

  public static void readFromParcel(VLOBannerCellPresentationModel object, android.os.Parcel source) {
    // Banner's class loader is used so the nested Parcelable can be recreated. If null was
    // written, null is read back, replacing the default banner.
    object.banner = source.readParcelable(Banner.class.getClassLoader());
  }
}
