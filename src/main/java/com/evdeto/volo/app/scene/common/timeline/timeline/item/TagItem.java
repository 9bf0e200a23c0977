/*
 * Timeline entry holding a list of tag strings, created with the TAG_ITEM type. writeToParcel and
 * the CREATOR pass through TagItemParcelablePlease, and equality and hashing depend only on the
 * tag list, so two items with the same tags are equal whatever their position or other timeline
 * fields.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import java.util.ArrayList;

@ParcelablePlease
public class TagItem extends TimelineBaseItem {

    /***********************************************
     * variable
     ***********************************************/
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

    /**
     * Tags in order; null is allowed and is kept distinct from an empty list by equals and
     * hashCode.
     */
    public ArrayList<String> tagList;

    /***********************************************
     * public
     ***********************************************/
    /* Lifecycle */
    public TagItem() {
        super(ItemType.TAG_ITEM);
    }

    /* Public methods */
    public ArrayList<String> getTagList() {
        return tagList;
    }

    public void setTagList(ArrayList<String> tagList) {
        this.tagList = tagList;
    }

    /***********************************************
     * override methods
     ***********************************************/

    @Override
    public String toString() {
        return "TagItem(tagList=" + getTagList() + ")";
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof TagItem;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TagItem)) {
            return false;
        }
        TagItem other = (TagItem) o;
        if (!other.canEqual(this)) {
            return false;
        }
        ArrayList<String> thisTagList = getTagList();
        ArrayList<String> otherTagList = other.getTagList();
        // List equality runs element by element and depends on order, so [a, b] differs from [b,
        // a].
        return thisTagList == null ? otherTagList == null : thisTagList.equals(otherTagList);
    }

    @Override
    public int hashCode() {
        int result = 1;
        ArrayList<String> tagList = getTagList();
        // A null list hashes to 1*59+43=102 and an empty list to 1*59+1=60, since an empty list's
        // hashCode is 1.
        result = result * 59 + (tagList == null ? 43 : tagList.hashCode());
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        TagItemParcelablePlease.writeToParcel(this, dest, flags);
    }

}
