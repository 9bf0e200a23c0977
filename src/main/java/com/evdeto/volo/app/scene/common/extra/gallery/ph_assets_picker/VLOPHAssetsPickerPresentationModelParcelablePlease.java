/*
 * Copies every model field to and from a Parcel in one fixed order, so readFromParcel must mirror
 * writeToParcel exactly and a new field needs matching steps in both. Each list is preceded by a
 * presence byte, so a null list is restored as null rather than as an empty list. The picker type
 * is written as a Serializable, while the taken-picture item and travel go through their own
 * Parcelable code.
 */
package com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker;

import android.os.Parcel;

import java.util.ArrayList;

public class VLOPHAssetsPickerPresentationModelParcelablePlease {

  public static void writeToParcel(VLOPHAssetsPickerPresentationModel object, Parcel dest, int flags) {
    dest.writeSerializable(object.type);
    // 1 means the list follows, 0 means it was null and nothing follows.
    dest.writeByte((byte) (object.photoDirItemList != null ? 1 : 0));
    if (object.photoDirItemList != null) dest.writeList(object.photoDirItemList);
    dest.writeByte((byte) (object.selectedTempPhotoItemList != null ? 1 : 0));
    if (object.selectedTempPhotoItemList != null) dest.writeList(object.selectedTempPhotoItemList);
    dest.writeByte((byte) (object.selectedPhotoItemList != null ? 1 : 0));
    if (object.selectedPhotoItemList != null) dest.writeList(object.selectedPhotoItemList);
    dest.writeParcelable(object.takePicturePhotoItem, flags);
    dest.writeInt(object.selectedPhotoDirItemPosition);
    dest.writeParcelable(object.travel, flags);
  }

  public static void readFromParcel(VLOPHAssetsPickerPresentationModel object, Parcel in) {
    object.type = (VLOPHAssetsPickerFragment.Type) in.readSerializable();
    // The presence byte must be read before the list, in the same position it was written.
    boolean photoDirItemListSelected = in.readByte() == 1;
    if (photoDirItemListSelected) {
      ArrayList<com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item.PhotoDirItem> photoDirItemListListHelper = new ArrayList<com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item.PhotoDirItem>();
      // The element class's loader is passed so the list items can be rebuilt from the parcel.
      in.readList(photoDirItemListListHelper, com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item.PhotoDirItem.class.getClassLoader());
      object.photoDirItemList = photoDirItemListListHelper;
    }
    else {
      object.photoDirItemList = null;
    }
    boolean selectedTempPhotoItemListSelected = in.readByte() == 1;
    if (selectedTempPhotoItemListSelected) {
      ArrayList<com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item.PhotoItem> selectedTempPhotoItemListListHelper = new ArrayList<com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item.PhotoItem>();
      in.readList(selectedTempPhotoItemListListHelper, com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item.PhotoItem.class.getClassLoader());
      object.selectedTempPhotoItemList = selectedTempPhotoItemListListHelper;
    }
    else {
      object.selectedTempPhotoItemList = null;
    }
    boolean selectedPhotoItemListSelected = in.readByte() == 1;
    if (selectedPhotoItemListSelected) {
      ArrayList<com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item.PhotoItem> selectedPhotoItemListListHelper = new ArrayList<com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item.PhotoItem>();
      in.readList(selectedPhotoItemListListHelper, com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item.PhotoItem.class.getClassLoader());
      object.selectedPhotoItemList = selectedPhotoItemListListHelper;
    }
    else {
      object.selectedPhotoItemList = null;
    }
    // Read with PhotoItem's class loader so the Parcelable can be recreated.
    object.takePicturePhotoItem = in.readParcelable(com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item.PhotoItem.class.getClassLoader());
    // Read back in the same order it was written, between the taken-picture item and travel.
    object.selectedPhotoDirItemPosition = in.readInt();
    object.travel = in.readParcelable(com.evdeto.volo.repository.data.model.VLOTravel.class.getClassLoader());
  }

}
