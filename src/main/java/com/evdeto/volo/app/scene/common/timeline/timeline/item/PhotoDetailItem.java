/*
 * Parcelable model for a photo detail view, holding an image file name, a user icon file name, a
 * user name, an isLocalPath flag and a VLOUser. It extends BaseModel instead of TimelineBaseItem,
 * so it carries no item type or timeline fields. Parceling goes through
 * PhotoDetailItemParcelablePlease.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.repository.data.model.VLOUser;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;
import lombok.Data;

@Data
@ParcelablePlease
public class PhotoDetailItem extends BaseModel {

    public String imageFileName;

    public String imageUserIconFileName;

    public String userName;

    public boolean isLocalPath;

    public VLOUser user;

    /**
     * CREATOR uses this constructor; until the parcel is read, the strings and user are null and
     * isLocalPath is false.
     */
    public PhotoDetailItem() {
    }

    /**
     * Parcelable Region
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PhotoDetailItem> CREATOR = new Parcelable.Creator<PhotoDetailItem>() {
        @Override
        public PhotoDetailItem createFromParcel(Parcel source) {
            PhotoDetailItem target = new PhotoDetailItem();
            PhotoDetailItemParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public PhotoDetailItem[] newArray(int size) {
            return new PhotoDetailItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PhotoDetailItemParcelablePlease.writeToParcel(this, dest, flags);
    }
}
