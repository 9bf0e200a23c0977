/*
 * Presenter state for the crop screen, holding one CropInfoItem that is created with the model, so
 * it is never null after construction. Lombok's @Data generates getCropInfoItem, which the
 * presenter uses to read and write the image path. Parceling is delegated to
 * VLOImageCropPresentationModelParcelablePlease, which writes and reads that one field.
 */
package com.evdeto.volo.app.scene.common.extra.gallery.image_crop;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.app.scene.common.extra.gallery.image_crop.item.CropInfoItem;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

import lombok.Data;

@ParcelablePlease
@Data
public class VLOImageCropPresentationModel extends BaseModel {

    public static final Parcelable.Creator<VLOImageCropPresentationModel> CREATOR = new Parcelable.Creator<VLOImageCropPresentationModel>() {
        @Override
        public VLOImageCropPresentationModel createFromParcel(Parcel in) {
            // The no-argument constructor builds a fresh item first; readFromParcel then replaces
            // it with the parceled one.
            VLOImageCropPresentationModel target = new VLOImageCropPresentationModel();
            VLOImageCropPresentationModelParcelablePlease.readFromParcel(target, in);
            return target;
        }

        @Override
        public VLOImageCropPresentationModel[] newArray(int size) {
            return new VLOImageCropPresentationModel[size];
        }
    };

    public CropInfoItem cropInfoItem;


    public VLOImageCropPresentationModel() {
        cropInfoItem = new CropInfoItem();
    }


    @Override
    public int describeContents() {
        // 0 means the parceled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        VLOImageCropPresentationModelParcelablePlease.writeToParcel(this, dest, flags);
    }
}
