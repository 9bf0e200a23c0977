/*
 * Parcel read and write helpers for VLOMapDetailPresentationModel; both bodies are empty, so
 * nothing is written or read.
 */
package com.evdeto.volo.app.scene.common.timeline.map_detail;

import android.os.Parcel;

public class VLOMapDetailPresentationModelParcelablePlease {

  public static void writeToParcel(VLOMapDetailPresentationModel object, Parcel dest, int flags) {
  }

  public static void readFromParcel(VLOMapDetailPresentationModel object, Parcel in) {
  }
}
