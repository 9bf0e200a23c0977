/*
 * Parcels the model's one field, cropInfoItem, resolving its class with CropInfoItem's class
 * loader on read, so write and read must stay in step.
 */
package com.evdeto.volo.app.scene.common.extra.gallery.image_crop;

import android.os.Parcel;

import com.evdeto.volo.app.scene.common.extra.gallery.image_crop.item.CropInfoItem;

public class VLOImageCropPresentationModelParcelablePlease {
  public static void writeToParcel(VLOImageCropPresentationModel object, Parcel dest, int flags) {
    dest.writeParcelable(object.cropInfoItem, flags);
  }

  public static void readFromParcel(VLOImageCropPresentationModel object, Parcel in) {
    object.cropInfoItem = in.readParcelable(CropInfoItem.class.getClassLoader());
  }
}
