/*
 * Describes one photo inside a photo-log entry: its file name, a local-path flag, an optional
 * resized bitmap, a rectangle, its position and the owning user. It is made Parcelable through
 * PhotoLogSubItemParcelablePlease. CREATOR calls the empty constructor and then fills every field
 * from the parcel. Lombok equality covers only the six fields declared here and leaves out
 * BaseModel state.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.item;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.repository.data.model.VLOUser;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

@ParcelablePlease
@Data
@EqualsAndHashCode(callSuper = false)
public class PhotoLogSubItem extends BaseModel {
    public String imageFileName;
    public Bitmap resizedBitmap;
    public RectF photoInfoRect;
    public boolean isLocalPath;
    public int photoPosition;
    public VLOUser user;
    /**
     * Takes no arguments because CREATOR creates the object before the helper sets its fields.
     */
    public PhotoLogSubItem() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PhotoLogSubItemParcelablePlease.writeToParcel(this, dest, flags);
    }

    public static final Parcelable.Creator<PhotoLogSubItem> CREATOR = new Parcelable.Creator<PhotoLogSubItem>() {
        public PhotoLogSubItem createFromParcel(Parcel source) {
            PhotoLogSubItem target = new PhotoLogSubItem();
            PhotoLogSubItemParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public PhotoLogSubItem[] newArray(int size) {
            return new PhotoLogSubItem[size];
        }
    };
}
