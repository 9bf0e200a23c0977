/*
 * Groups Tag entries into one discover item of view type TYPE_CARD, built from VLOInspiration
 * models. It parcels itself through TagItemParcelablePlease.
 */
package com.evdeto.volo.adapters.viewItems;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.repository.data.model.VLOInspiration;

import java.util.ArrayList;
import java.util.List;

@ParcelablePlease
public class TagItem extends DiscoverItem implements Parcelable {

    /**
     * TYPE_CARD has the same value as DiscoverItem.TYPE_TAGS. This TYPE_SECTION, 0, hides the
     * inherited TYPE_SECTION of 3 wherever code in TagItem uses the plain name.
     */
    public static final int TYPE_CARD = 1;
    public static final int TYPE_SECTION = 0;

    /**
     * Package-private so the parcel helper in this package can assign it.
     */
    ArrayList<Tag> listTag = new ArrayList<>();

    public TagItem() {
        super(TYPE_CARD);
    }

    public ArrayList<Tag> getListTag() {
        return this.listTag;
    }

    /**
     * Maps tag, title as subject, and storyCounts as storyCount; every other Tag field keeps its
     * default.
     */
    public static Tag transform(VLOInspiration inspiration) {
        Tag item = new Tag();
        item.setTag(inspiration.tag);
        item.setSubject(inspiration.title);
        item.setStoryCount(inspiration.storyCounts);

        return item;
    }

    /**
     * Null or empty input still yields a TagItem, with an empty tag list.
     */
    public static TagItem transform(List<VLOInspiration> list) {
        TagItem tagItem = new TagItem();
        if ( list != null && !list.isEmpty() ) {
            for ( VLOInspiration entity : list ) {
                tagItem.addTag(transform(entity));
            }
        }
        return tagItem;
    }

    private void addTag(Tag item) {
        this.listTag.add(item);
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
     * The view type is not parceled; it comes back as TYPE_CARD from the constructor.
     */
    public static final Parcelable.Creator<TagItem> CREATOR = new Parcelable.Creator<TagItem>() {
        public TagItem createFromParcel(Parcel source) {
            TagItem target = new TagItem();
            TagItemParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public TagItem[] newArray(int size) {
            return new TagItem[size];
        }
    };
}
