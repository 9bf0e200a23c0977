/*
 * Writes every field of the presentation model to a Parcel and reads it back in the same fixed
 * sequence. A Parcel carries no field names, so readFromParcel must mirror writeToParcel item for
 * item. A new field has to go in at the same position in both methods, or every later read picks
 * up the wrong value.
 */
package com.evdeto.volo.app.scene.main.write_travel.travel_list_add;

import android.os.Parcel;

import com.evdeto.volo.repository.data.model.VLOPhoto;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class VLOTravelListAddPresentationModelParcelablePlease {
  public static void writeToParcel(VLOTravelListAddPresentationModel target, Parcel out, int flags) {
    out.writeSerializable(target.type);
    // Booleans go as a single byte, 1 or 0, and are read back by comparing with 1.
    out.writeByte((byte) (target.isImageSelected ? 1 : 0));
    out.writeLong(target.coverImageNumber);
    out.writeString(target.coverTitle);
    // The three DateTimes and the tag list go through Java serialization, while strings use
    // writeString.
    out.writeSerializable(target.todayDateTime);
    out.writeSerializable(target.startDateTime);
    out.writeSerializable(target.endDateTime);
    out.writeByte((byte) (target.isDateRecord ? 1 : 0));
    out.writeSerializable(target.tags);
    out.writeByte((byte) (target.isModificationPhotoReSelected?1:0));
    // Photo, user and travel are written as Parcelables. On read, each uses its declared class's
    // loader so the concrete class can be found.
    out.writeParcelable(target.initPhoto, flags);
    out.writeParcelable(target.cropPhoto, flags);
    out.writeParcelable(target.user, flags);
    out.writeParcelable(target.travel, flags);
    out.writeString(target.coverImageUrl);
  }

  public static void readFromParcel(VLOTravelListAddPresentationModel target, Parcel in) {
    target.type = (VLOTravelListAddFragment.Type) in.readSerializable();
    target.isImageSelected = in.readByte() == 1;
    target.coverImageNumber = in.readLong();
    target.coverTitle = in.readString();
    target.todayDateTime = (DateTime) in.readSerializable();
    target.startDateTime = (DateTime) in.readSerializable();
    target.endDateTime = (DateTime) in.readSerializable();
    target.isDateRecord = in.readByte() == 1;
    // Unchecked cast; it holds only because writeToParcel wrote the tags field at this position.
    target.tags = (ArrayList<String>) in.readSerializable();
    target.isModificationPhotoReSelected = in.readByte() == 1;
    target.initPhoto = in.readParcelable(VLOPhoto.class.getClassLoader());
    target.cropPhoto = in.readParcelable(VLOPhoto.class.getClassLoader());
    target.user = in.readParcelable(VLOUser.class.getClassLoader());
    target.travel = in.readParcelable(VLOTravel.class.getClassLoader());
    target.coverImageUrl = in.readString();
  }
}
