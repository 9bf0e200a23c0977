/*
 * Parcel helpers for VLOEditorMenuPresentationModel; the model has no fields, so both methods
 * write and read nothing.
 */
package com.evdeto.volo.app.scene.common.editor.editor_menu;

import android.os.Parcel;

public class VLOEditorMenuPresentationModelParcelablePlease {
  public static void writeToParcel(VLOEditorMenuPresentationModel source, Parcel parcel, int flags) {
  }

  public static void readFromParcel(VLOEditorMenuPresentationModel target, Parcel parcel) {
  }
}
