/*
 * Describes one photo in the picker: its file path, date, a rectangle where its info is shown, a
 * selection counter, a camera-entry flag and a user id. Parceling goes through
 * PhotoItemParcelablePlease, and PhotoDateItem holds lists of these.
 */
package com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;
import lombok.Data;

import org.joda.time.DateTime;

@Data
@ParcelablePlease
public class PhotoItem extends BaseModel {

    public static final int SELECT_NONE = 0;

    public String imagePath;
    public DateTime date;

    // 현재 사진의 정보를 표시하기 위한 영역
    public RectF photoInfoRect;

    /**
     * Starts at SELECT_NONE, which is 0; nothing in this class checks its range.
     */
    public int selectCount = SELECT_NONE;

    public boolean takePictureItem; // 카메라 이미지 항목
    public String userId; // 사진별 userId


    public PhotoItem() {
    }
    /**
     * Creator
     */
    public static final Parcelable.Creator<PhotoItem> CREATOR = new Parcelable.Creator<PhotoItem>() {
        // Creates a blank item and fills all six fields from the parcel.
        public PhotoItem createFromParcel(Parcel source) {
            PhotoItem target = new PhotoItem();
            PhotoItemParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public PhotoItem[] newArray(int size) {
            return new PhotoItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PhotoItemParcelablePlease.writeToParcel(this, dest, flags);
    }
}
