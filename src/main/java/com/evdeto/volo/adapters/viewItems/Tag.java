/*
 * Holds one theme tag's key, display subject and story count as public fields with getters and
 * setters, and moves it through a Parcel via one helper used for both writing and reading.
 * viewType has no setter and starts at TagItem.TYPE_CARD, so it stays there unless the public
 * field is assigned directly.
 */
package com.evdeto.volo.adapters.viewItems;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

/**
 * One theme tag of the discover inspiration tiles, built from a VLOInspiration by
 * TagItem.transform and parceled through TagParcelablePlease.
 */
@ParcelablePlease
public class Tag implements Parcelable {

    public String tag;
    // 타일에 보이는 제목
    public String subject;
    public int storyCount;
    public int viewType = TagItem.TYPE_CARD;

    public Tag() {
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getStoryCount() {
        return storyCount;
    }

    /**
     * A missing count is 0.
     */
    public void setStoryCount(Integer storyCount) {
        // The null check comes before unboxing, so null gives 0 instead of throwing.
        this.storyCount = storyCount != null ? storyCount : 0;
    }

    public int getViewType() {
        return viewType;
    }

    @Override
    public String toString() {
        // viewType is not printed.
        return "Tag(tag=" + tag + ", subject=" + subject + ", storyCount=" + storyCount + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        TagParcelablePlease.writeToParcel(this, dest, flags);
    }

    public static final Parcelable.Creator<Tag> CREATOR = new Parcelable.Creator<Tag>() {
        public Tag createFromParcel(Parcel source) {
            // Starts from the no-argument constructor, so viewType is TYPE_CARD until something
            // overwrites it.
            Tag target = new Tag();
            TagParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };
}
