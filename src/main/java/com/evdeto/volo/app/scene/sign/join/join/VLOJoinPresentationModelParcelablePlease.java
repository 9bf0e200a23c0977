/*
 * Reads and writes the join model's parcel fields; both methods do nothing, since the model has no
 * fields.
 */
package com.evdeto.volo.app.scene.sign.join.join;

import android.os.Parcel;

public class VLOJoinPresentationModelParcelablePlease {
  public static void writeToParcel(VLOJoinPresentationModel source, Parcel parcel, int flags) {
  }

  public static void readFromParcel(VLOJoinPresentationModel target, Parcel parcel) {
  }
}
