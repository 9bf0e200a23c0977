/*
 * Copies every field of the presentation model into a Parcel and back. The two methods form a
 * pair, and readFromParcel must consume values in exactly the order writeToParcel produced them. A
 * new field therefore needs a matching line at the same position in both methods, or every later
 * field reads shifted data.
 */
package com.evdeto.volo.app.scene.main.user_home.profile_editor;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Parcel;

import com.evdeto.volo.repository.data.model.VLOPhoto;
import com.evdeto.volo.repository.data.model.VLOUser;

public class VLOProfileEditorPresentationModelParcelablePlease {

  public static void writeToParcel(VLOProfileEditorPresentationModel target, Parcel dest, int flags) {
    dest.writeString(target.getImagePath());
    // writeParcelable records a null marker for a missing bitmap, rect, user or photo, and
    // readParcelable returns null for it.
    dest.writeParcelable(target.getCoverImageBitmap(), flags);
    dest.writeParcelable(target.getCoverImageRect(), flags);
    dest.writeString(target.getDisplayName());
    dest.writeString(target.getDescription());
    dest.writeString(target.getEmail());
    dest.writeParcelable(target.getUser(), flags);
    dest.writeParcelable(target.getPhoto(), flags);
    // Each boolean takes one byte. The reader treats only 1 as true, so 0 restores false.
    dest.writeByte(target.isProfileImageChanged() ? (byte)1 : (byte)0);
    dest.writeByte(target.isProfileChanged() ? (byte)1 : (byte)0);
  }

  public static void readFromParcel(VLOProfileEditorPresentationModel target, Parcel in) {
    target.setImagePath(in.readString());
    // Each nested Parcelable is unmarshalled with its own class's loader, and the cast matches the
    // type written at that position.
    target.setCoverImageBitmap((Bitmap) in.readParcelable(Bitmap.class.getClassLoader()));
    target.setCoverImageRect((RectF) in.readParcelable(RectF.class.getClassLoader()));
    target.setDisplayName(in.readString());
    target.setDescription(in.readString());
    target.setEmail(in.readString());
    target.setUser((VLOUser) in.readParcelable(VLOUser.class.getClassLoader()));
    target.setPhoto((VLOPhoto) in.readParcelable(VLOPhoto.class.getClassLoader()));
    target.setProfileImageChanged(in.readByte() == 1);
    target.setProfileChanged(in.readByte() == 1);
  }
}
