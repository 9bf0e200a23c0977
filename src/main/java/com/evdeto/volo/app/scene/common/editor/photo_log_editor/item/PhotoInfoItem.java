/*
 * Model for one photo: its image file name, a resized bitmap, a RectF area and a flag marking it
 * as the user's own. It implements Parcelable by delegating both writing and reading to
 * PhotoInfoItemParcelablePlease.
 */
package com.evdeto.volo.app.scene.common.editor.photo_log_editor.item;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@ToString
@EqualsAndHashCode(callSuper = false)
@ParcelablePlease
public class PhotoInfoItem extends BaseModel {

    @Getter
    public String imageFileName;
    @Getter
    public Bitmap resizedBitmap;
    @Getter
    public RectF photoInfoRect;
    @Getter
    public boolean isMyPhoto;

    public void setImageFileName(final String imageFileName) {
        this.imageFileName = imageFileName;
    }

    public void setMyPhoto(final boolean myPhoto) {
        isMyPhoto = myPhoto;
    }


    public void setPhotoInfoRect(final RectF photoInfoRect) {
        this.photoInfoRect = photoInfoRect;
    }

    public void setResizedBitmap(final Bitmap resizedBitmap) {
        this.resizedBitmap = resizedBitmap;
    }


    /**
     * Creates an empty item with the no-arg constructor, then lets the helper fill its fields in
     * the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<PhotoInfoItem> CREATOR = new Parcelable.Creator<PhotoInfoItem>() {
        public PhotoInfoItem createFromParcel(Parcel source) {
            PhotoInfoItem target = new PhotoInfoItem();
            PhotoInfoItemParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public PhotoInfoItem[] newArray(int size) {
            return new PhotoInfoItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The bitmap travels inside the parcel, so a large bitmap makes the parcel large too.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PhotoInfoItemParcelablePlease.writeToParcel(this, dest, flags);
    }
}
