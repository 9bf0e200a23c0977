/*
 * Timeline entry for a text note with an optional sticker, given by an image name and a URL,
 * created with the TEXT_ITEM type. It uses its TextItemParcelablePlease helper for its parcel
 * form, as the other timeline items do with theirs. equals, hashCode and toString use the sticker
 * image name, the sticker URL and the note, in that order, and ignore the inherited timeline
 * fields.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

@ParcelablePlease
public class TextItem extends TimelineBaseItem {

    /***********************************************
     * variable
     ***********************************************/
    public static final Parcelable.Creator<TextItem> CREATOR = new Parcelable.Creator<TextItem>() {
        @Override
        public TextItem createFromParcel(Parcel source) {
            TextItem target = new TextItem();
            TextItemParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public TextItem[] newArray(int size) {
            return new TextItem[size];
        }
    };

    /**
     * Free text of the entry; null is a valid value here and for both sticker fields.
     */
    public String note;
    public String stickerImageName;
    public String stickerUrl;

    /***********************************************
     * public
     ***********************************************/
    /* Lifecycle */
    public TextItem() {
        super(ItemType.TEXT_ITEM);
    }

    /* Public methods */
    public String getStickerImageName() {
        return stickerImageName;
    }

    public void setStickerImageName(String stickerImageName) {
        this.stickerImageName = stickerImageName;
    }

    public String getStickerUrl() {
        return stickerUrl;
    }

    public void setStickerUrl(String stickerUrl) {
        this.stickerUrl = stickerUrl;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /***********************************************
     * override methods
     ***********************************************/

    @Override
    public String toString() {
        return "TextItem(stickerImageName=" + getStickerImageName() + ", stickerUrl=" + getStickerUrl() + ", note="
                + getNote() + ")";
    }

    @Override
    protected boolean canEqual(Object other) {
        // Any TextItem or subclass passes; equals asks the other object, so a subclass that
        // narrows this refuses base instances in both directions.
        return other instanceof TextItem;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TextItem)) {
            return false;
        }
        TextItem other = (TextItem) o;
        if (!other.canEqual(this)) {
            return false;
        }
        String thisStickerImageName = getStickerImageName();
        String otherStickerImageName = other.getStickerImageName();
        // Each pair of strings matches when both are null or both hold equal text.
        if (thisStickerImageName == null ? otherStickerImageName != null
                : !thisStickerImageName.equals(otherStickerImageName)) {
            return false;
        }
        String thisStickerUrl = getStickerUrl();
        String otherStickerUrl = other.getStickerUrl();
        if (thisStickerUrl == null ? otherStickerUrl != null : !thisStickerUrl.equals(otherStickerUrl)) {
            return false;
        }
        String thisNote = getNote();
        String otherNote = other.getNote();
        return thisNote == null ? otherNote == null : thisNote.equals(otherNote);
    }

    @Override
    public int hashCode() {
        // With every field null the hash is 1*59+43=102, then 102*59+43=6061, then
        // 6061*59+43=357642.
        int result = 1;
        String stickerImageName = getStickerImageName();
        result = result * 59 + (stickerImageName == null ? 43 : stickerImageName.hashCode());
        String stickerUrl = getStickerUrl();
        result = result * 59 + (stickerUrl == null ? 43 : stickerUrl.hashCode());
        String note = getNote();
        result = result * 59 + (note == null ? 43 : note.hashCode());
        return result;
    }

    @Override
    public int describeContents() {
        // Zero declares no file descriptors among the parcelled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Delegating keeps the write order in one helper, which the CREATOR's read must match.
        TextItemParcelablePlease.writeToParcel(this, dest, flags);
    }

}
