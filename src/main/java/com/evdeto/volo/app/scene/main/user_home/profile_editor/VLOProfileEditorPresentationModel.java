/*
 * Holds the state of one profile-editing session: the edited text fields, the cropped photo, the
 * user being edited and two change flags. Lombok @Data generates the getters and setters that the
 * presenter and the parcel helper use. Equality ignores BaseModel's fields because callSuper is
 * false. Parcelling is delegated to the helper class, so the model can be written to and restored
 * from a Parcel.
 */
package com.evdeto.volo.app.scene.main.user_home.profile_editor;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.repository.data.model.VLOPhoto;
import com.evdeto.volo.repository.data.model.VLOUser;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

@ParcelablePlease
@Data
@EqualsAndHashCode(callSuper = false)
public class VLOProfileEditorPresentationModel extends BaseModel {

  public String imagePath;
  public Bitmap coverImageBitmap = null;
  public RectF coverImageRect;
  /**
   * The text fields start empty, not null, and hold the edited values that doneUpdateProfile later
   * copies onto user.
   */
  public String displayName = "";
  public String description = "";
  public String email = "";
  /**
   * This is the baseline the presenter compares each edit against to enable or disable the done
   * button.
   */
  public VLOUser user;
  public VLOPhoto photo;
  /**
   * The crop handler sets this flag, and doneUpdateProfile sets isProfileChanged.
   */
  public boolean isProfileImageChanged;
  public boolean isProfileChanged;

  public static final Parcelable.Creator<VLOProfileEditorPresentationModel> CREATOR =
      new Parcelable.Creator<VLOProfileEditorPresentationModel>() {
        public VLOProfileEditorPresentationModel createFromParcel(Parcel source) {
          // The no-arg constructor applies the field defaults first, and the helper then
          // overwrites every field from the parcel.
          VLOProfileEditorPresentationModel target = new VLOProfileEditorPresentationModel();
          VLOProfileEditorPresentationModelParcelablePlease.readFromParcel(target, source);
          return target;
        }

        public VLOProfileEditorPresentationModel[] newArray(int size) {
          return new VLOProfileEditorPresentationModel[size];
        }
      };

  @Override public int describeContents() {
    // Zero means the parcel carries no special objects such as file descriptors.
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    VLOProfileEditorPresentationModelParcelablePlease.writeToParcel(this, dest, flags);
  }
}
