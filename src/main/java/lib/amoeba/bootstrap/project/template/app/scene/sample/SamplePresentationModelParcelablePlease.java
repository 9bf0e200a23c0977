/*
 * Parcel write and read helpers for SamplePresentationModel; both bodies are empty because the
 * model has no fields.
 */
package lib.amoeba.bootstrap.project.template.app.scene.sample;

import android.os.Parcel;

public class SamplePresentationModelParcelablePlease {
  public static void writeToParcel(SamplePresentationModel source, Parcel parcel, int flags) {
  }

  public static void readFromParcel(SamplePresentationModel target, Parcel parcel) {
  }
}
