/*
 * Timeline entry holding a group of photos for one log, with a caption, count and position, that
 * can be passed between Android components as a Parcelable. Writing and reading are handed to
 * PhotoLogItemParcelablePlease. CREATOR calls the no-argument constructor first and then lets the
 * helper overwrite every field it reads. Lombok generates the accessors, and equals/hashCode
 * compare only the fields declared here, not inherited ones.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.repository.data.model.VLOPhoto;

import java.util.ArrayList;

import lombok.Data;
import lombok.EqualsAndHashCode;

@ParcelablePlease
@Data
@EqualsAndHashCode(callSuper = false)
public class PhotoLogItem extends TimelineBaseItem {

    /**
     * Each constant carries the whole number in its name, from 1 to 10, which getValue returns.
     */
    public enum ItemType {
        PHOTO_LOG_ITEM_SIZE_1(1),
        PHOTO_LOG_ITEM_SIZE_2(2),
        PHOTO_LOG_ITEM_SIZE_3(3),
        PHOTO_LOG_ITEM_SIZE_4(4),
        PHOTO_LOG_ITEM_SIZE_5(5),
        PHOTO_LOG_ITEM_SIZE_6(6),
        PHOTO_LOG_ITEM_SIZE_7(7),
        PHOTO_LOG_ITEM_SIZE_8(8),
        PHOTO_LOG_ITEM_SIZE_9(9),
        PHOTO_LOG_ITEM_SIZE_10(10);

        private int value;

        ItemType(int value) {
            this.value = value;
        }
        public int getValue(){
            return value;
        }

    }
    public ArrayList<PhotoLogSubItem> photoLogSubItemList;
    public int count;
    public String caption;
    public int position;
    public ArrayList<VLOPhoto> photoList;
    /**
     * Sets the base item type to PHOTO_LOG_ITEM; reading from a parcel later replaces it with the
     * stored type.
     */
    public PhotoLogItem() {
        super(TimelineBaseItem.ItemType.PHOTO_LOG_ITEM);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PhotoLogItemParcelablePlease.writeToParcel(this, dest, flags);
    }

    public static final Parcelable.Creator<PhotoLogItem> CREATOR = new Parcelable.Creator<PhotoLogItem>() {
        public PhotoLogItem createFromParcel(Parcel source) {
            PhotoLogItem target = new PhotoLogItem();
            PhotoLogItemParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public PhotoLogItem[] newArray(int size) {
            return new PhotoLogItem[size];
        }
    };
}
