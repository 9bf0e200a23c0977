/*
 * A tag with a name and a selection flag. It is Parcelable by delegating both directions to
 * TagItemParcelablePlease. Lombok @Data provides the getters and setters that the presentation
 * model calls.
 */
package com.evdeto.volo.app.scene.main.write_travel.tag_edit.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;
import lombok.Data;

@ParcelablePlease
@Data
public class TagItem extends BaseModel {

    public static final int TAG_MAKE_USER = 0;
    public static final int TAG_RECOMMEND = 1;

    public String tagName;
    /**
     * Lombok generates isSelected() and setSelected() for this field, which starts out false.
     */
    public boolean isSelected;

    public TagItem() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        TagItemParcelablePlease.writeToParcel(this, dest, flags);
    }

    /**
     * Builds an empty TagItem, then fills it from the Parcel.
     */
    public static final Parcelable.Creator<TagItem> CREATOR = new Parcelable.Creator<TagItem>() {
        @Override
        public TagItem createFromParcel(Parcel source) {
            TagItem target = new TagItem();
            TagItemParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public TagItem[] newArray(int size) {
            return new TagItem[size];
        }
    };
}
