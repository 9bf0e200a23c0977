/*
 * Reads and writes the walk-through model to a Parcel. Both methods do nothing, matching a model
 * that has no fields.
 */
package com.evdeto.volo.app.scene.intro.walk_through;

public class VLOWalkThroughPresentationModelParcelablePlease {

  public static void writeToParcel(VLOWalkThroughPresentationModel object, android.os.Parcel dest, int flags) {

  }

  public static void readFromParcel(VLOWalkThroughPresentationModel object, android.os.Parcel source) {

  }
}
