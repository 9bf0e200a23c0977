/*
 * Serializes the editor presentation model's nine fields to a Parcel and restores them.
 * readFromParcel must read the values in exactly the order writeToParcel writes them, so adding or
 * moving a field means changing both methods together. Each list is preceded by a presence byte (1
 * present, 0 null) so that null survives the round trip. The type and both DateTimes travel as
 * Serializable, the caption as a string, the flag as a byte, and travel and photoLog as
 * Parcelables.
 */
package com.evdeto.volo.app.scene.common.editor.photo_log_editor;

import android.os.Parcel;

import com.evdeto.volo.app.scene.common.editor.photo_log_editor.item.PhotoInfoItem;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item.PhotoItem;
import com.evdeto.volo.repository.data.model.VLOPhotoLog;
import com.evdeto.volo.repository.data.model.VLOTravel;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class VLOPhotoLogEditorPresentationModelParcelablePlease {
  public static void writeToParcel(VLOPhotoLogEditorPresentationModel target, Parcel dest, int flags) {
    dest.writeByte((byte) (target.selectedPhotoItemList != null ? 1 : 0));
    // The list is written only when the flag byte is 1; the reader uses that flag to decide
    // whether a list follows.
    if (target.selectedPhotoItemList != null) dest.writeList(target.selectedPhotoItemList);
    dest.writeSerializable(target.type);
    dest.writeSerializable(target.selectedDateTime);
    dest.writeSerializable(target.displayDateTime);
    dest.writeByte((byte) (target.photoInfoItemList != null ? 1 : 0));
    if (target.photoInfoItemList != null) dest.writeList(target.photoInfoItemList);
    dest.writeString(target.caption);
    dest.writeByte((byte) (target.isDoneBtnEnable ? 1 : 0));
    dest.writeParcelable(target.travel, flags);
    dest.writeParcelable(target.photoLog, flags);
  }

  public static void readFromParcel(VLOPhotoLogEditorPresentationModel target, Parcel in) {
    // Restores into a new ArrayList, using the element class's loader so that Parcelable items can
    // be recreated.
    if (in.readByte() == 1) {
      ArrayList<PhotoItem> selectedPhotoItemListListHelper = new ArrayList<PhotoItem>();
      in.readList(selectedPhotoItemListListHelper, PhotoItem.class.getClassLoader());
      target.selectedPhotoItemList = selectedPhotoItemListListHelper;
    } else {
      target.selectedPhotoItemList = null;
    }
    target.type = (VLOPhotoLogEditorFragment.Type) in.readSerializable();
    target.selectedDateTime = (DateTime) in.readSerializable();
    target.displayDateTime = (DateTime) in.readSerializable();
    if (in.readByte() == 1) {
      ArrayList<PhotoInfoItem> photoInfoItemListListHelper = new ArrayList<PhotoInfoItem>();
      in.readList(photoInfoItemListListHelper, PhotoInfoItem.class.getClassLoader());
      target.photoInfoItemList = photoInfoItemListListHelper;
    } else {
      target.photoInfoItemList = null;
    }
    target.caption = in.readString();
    // Any byte other than 1 reads back as false.
    target.isDoneBtnEnable = in.readByte() == 1;
    target.travel = in.readParcelable(VLOTravel.class.getClassLoader());
    target.photoLog = in.readParcelable(VLOPhotoLog.class.getClassLoader());
  }
}
