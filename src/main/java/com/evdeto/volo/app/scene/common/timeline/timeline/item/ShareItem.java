/*
 * Timeline entry meant for sharing, carrying a bitmap, a caption and a URL, and passing TITLE_ITEM
 * as its type to the superclass. Its parcel form comes from ShareItemParcelablePlease, which
 * writes the common timeline fields before these three. equals and hashCode look only at the
 * bitmap, caption and URL.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.item;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

@ParcelablePlease
public class ShareItem extends TimelineBaseItem {

    /***********************************************
     * variable
     ***********************************************/
    public static final Parcelable.Creator<ShareItem> CREATOR = new Parcelable.Creator<ShareItem>() {
        @Override
        public ShareItem createFromParcel(Parcel source) {
            ShareItem target = new ShareItem();
            ShareItemParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public ShareItem[] newArray(int size) {
            return new ShareItem[size];
        }
    };

    /**
     * Image to share; it is written into the parcel with writeParcelable, so its pixel data adds
     * directly to the parcel's size.
     */
    public Bitmap bitmap;
    public String caption;
    public String url;

    /***********************************************
     * public
     ***********************************************/
    /* Lifecycle */
    public ShareItem() {
        super(ItemType.TITLE_ITEM);
    }

    /* Public methods */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /***********************************************
     * override methods
     ***********************************************/

    @Override
    public String toString() {
        return "ShareItem(bitmap=" + getBitmap() + ", caption=" + getCaption() + ", url=" + getUrl() + ")";
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof ShareItem;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ShareItem)) {
            return false;
        }
        ShareItem other = (ShareItem) o;
        // The other side's canEqual must accept this object too, keeping equality symmetric with
        // subclasses.
        if (!other.canEqual(this)) {
            return false;
        }
        Bitmap thisBitmap = getBitmap();
        Bitmap otherBitmap = other.getBitmap();
        // Bitmap keeps Object's equals, so two distinct bitmaps with identical pixels are unequal
        // here; Bitmap.sameAs is the pixel comparison.
        if (thisBitmap == null ? otherBitmap != null : !thisBitmap.equals(otherBitmap)) {
            return false;
        }
        String thisCaption = getCaption();
        String otherCaption = other.getCaption();
        if (thisCaption == null ? otherCaption != null : !thisCaption.equals(otherCaption)) {
            return false;
        }
        String thisUrl = getUrl();
        String otherUrl = other.getUrl();
        return thisUrl == null ? otherUrl == null : thisUrl.equals(otherUrl);
    }

    @Override
    public int hashCode() {
        int result = 1;
        Bitmap bitmap = getBitmap();
        // With all three fields null the hash runs 102, then 6061, then 357642; a non-null bitmap
        // contributes its identity hash.
        result = result * 59 + (bitmap == null ? 43 : bitmap.hashCode());
        String caption = getCaption();
        result = result * 59 + (caption == null ? 43 : caption.hashCode());
        String url = getUrl();
        result = result * 59 + (url == null ? 43 : url.hashCode());
        return result;
    }

    @Override
    public int describeContents() {
        // Zero declares no file descriptors among the parcelled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ShareItemParcelablePlease.writeToParcel(this, dest, flags);
    }

}
