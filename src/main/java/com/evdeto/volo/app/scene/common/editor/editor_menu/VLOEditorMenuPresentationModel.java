/*
 * Presentation model for the editor menu with no fields, made Parcelable. Every instance equals
 * every other, so instances differ only by identity.
 */
package com.evdeto.volo.app.scene.common.editor.editor_menu;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

@ParcelablePlease(allFields = true)
public class VLOEditorMenuPresentationModel extends BaseModel {

  /**
   * Unparcels by creating an empty model and passing it to the helper to read into.
   */
  public static final Parcelable.Creator<VLOEditorMenuPresentationModel> CREATOR =
      new Parcelable.Creator<VLOEditorMenuPresentationModel>() {
        @Override public VLOEditorMenuPresentationModel createFromParcel(Parcel source) {
          VLOEditorMenuPresentationModel target = new VLOEditorMenuPresentationModel();
          VLOEditorMenuPresentationModelParcelablePlease.readFromParcel(target, source);
          return target;
        }

        @Override public VLOEditorMenuPresentationModel[] newArray(int size) {
          return new VLOEditorMenuPresentationModel[size];
        }
      };

  @Override public String toString() {
    return "VLOEditorMenuPresentationModel()";
  }

  /**
   * Lets equals reject subclasses that narrow canEqual, keeping equality symmetric.
   */
  protected boolean canEqual(Object other) {
    return other instanceof VLOEditorMenuPresentationModel;
  }

  @Override public boolean equals(Object o) {
    if (o == this) return true;
    // Order matters here: the instanceof check protects the cast, and then canEqual is asked of
    // the other object, not this one.
    if (!(o instanceof VLOEditorMenuPresentationModel)) return false;
    final VLOEditorMenuPresentationModel other = (VLOEditorMenuPresentationModel) o;
    if (!other.canEqual(this)) return false;
    return true;
  }

  /**
   * Constant so it agrees with equals, under which all instances are equal.
   */
  @Override public int hashCode() {
    return 1;
  }

  /**
   * Zero means the parcel carries no file descriptors.
   */
  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    VLOEditorMenuPresentationModelParcelablePlease.writeToParcel(this, dest, flags);
  }
}
