/*
 * Holds the display data for one travel entry: the cover image address and height, nation names,
 * title, text, like count and like flag, the author's image address, a list position and the
 * author. InspirationTravelItemMapper fills it from a VLOTravel. The item is written to and
 * rebuilt from a Parcel through InspirationTravelItemParcelablePlease, which fixes the field
 * order. Equality and hashing use every field, position included, so two entries with the same
 * content at different positions are unequal.
 */
package com.evdeto.volo.app.scene.main.home.discover.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.repository.data.model.VLOUser;

import java.util.ArrayList;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

/**
 * The annotation marks the class for the ParcelablePlease processor, and the fields stay public
 * because the helper class reads and writes them directly rather than through the getters.
 */
@ParcelablePlease
public class InspirationTravelItem extends BaseModel {
    /**
     * The full cover address, joined from server URL and path by the mapper; it stays null when
     * the cover has no server id.
     */
    public String travelImageURL;
    public int travelImageHeight;

    /**
     * Starts as an empty list, so a fresh item holds no null here, but setNationList and parceling
     * can still store null, and equals and hashCode allow for that.
     */
    public ArrayList<String> nationList = new ArrayList<>();

    public String travelTitle;
    public String travelContent;

    public int likeCount;
    /**
     * Stored in a Parcel as a single byte, 1 for true and 0 for false.
     */
    public boolean selectLike;

    public String userImageURL;

    /**
     * Part of equality and the hash, so changing it while the item sits in a hash-based collection
     * leaves it unfindable there.
     */
    public int position;

    public VLOUser user;

    /**
     * CREATOR needs this no-argument constructor, because it builds an empty item and then fills
     * its fields from the Parcel.
     */
    public InspirationTravelItem() {

    }

    @Override
    public String toString() {
        return "InspirationTravelItem(travelImageURL=" + this.getTravelImageURL() + ", travelImageHeight=" + this.getTravelImageHeight() + ", nationList=" + this.getNationList() + ", travelTitle=" + this.getTravelTitle() + ", travelContent=" + this.getTravelContent() + ", likeCount=" + this.getLikeCount() + ", selectLike=" + this.isSelectLike() + ", userImageURL=" + this.getUserImageURL() + ", position=" + this.getPosition() + ", user=" + this.getUser() + ")";
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list also show in this item.
     */
    public void setNationList(ArrayList<String> nationList) {
        this.nationList = nationList;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSelectLike(boolean selectLike) {
        this.selectLike = selectLike;
    }

    public void setTravelContent(String travelContent) {
        this.travelContent = travelContent;
    }

    public void setTravelImageHeight(int travelImageHeight) {
        this.travelImageHeight = travelImageHeight;
    }

    public void setTravelImageURL(String travelImageURL) {
        this.travelImageURL = travelImageURL;
    }

    public void setTravelTitle(String travelTitle) {
        this.travelTitle = travelTitle;
    }

    public void setUser(VLOUser user) {
        this.user = user;
    }

    public void setUserImageURL(String userImageURL) {
        this.userImageURL = userImageURL;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof InspirationTravelItem))
            return false;
        InspirationTravelItem other = (InspirationTravelItem) o;
        // Asks the other object to accept this class too, which keeps equals symmetric if a
        // subclass narrows canEqual.
        if (!other.canEqual(this))
            return false;
        Object this$travelImageURL = this.getTravelImageURL();
        Object other$travelImageURL = other.getTravelImageURL();
        // Two nulls count as equal, while a null against a non-null value does not.
        if (this$travelImageURL == null ? other$travelImageURL != null : !this$travelImageURL.equals(other$travelImageURL))
            return false;
        if (this.getTravelImageHeight() != other.getTravelImageHeight())
            return false;
        Object this$nationList = this.getNationList();
        Object other$nationList = other.getNationList();
        if (this$nationList == null ? other$nationList != null : !this$nationList.equals(other$nationList))
            return false;
        Object this$travelTitle = this.getTravelTitle();
        Object other$travelTitle = other.getTravelTitle();
        if (this$travelTitle == null ? other$travelTitle != null : !this$travelTitle.equals(other$travelTitle))
            return false;
        Object this$travelContent = this.getTravelContent();
        Object other$travelContent = other.getTravelContent();
        if (this$travelContent == null ? other$travelContent != null : !this$travelContent.equals(other$travelContent))
            return false;
        if (this.getLikeCount() != other.getLikeCount())
            return false;
        if (this.isSelectLike() != other.isSelectLike())
            return false;
        Object this$userImageURL = this.getUserImageURL();
        Object other$userImageURL = other.getUserImageURL();
        if (this$userImageURL == null ? other$userImageURL != null : !this$userImageURL.equals(other$userImageURL))
            return false;
        if (this.getPosition() != other.getPosition())
            return false;
        Object this$user = this.getUser();
        Object other$user = other.getUser();
        if (this$user == null ? other$user != null : !this$user.equals(other$user))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof InspirationTravelItem;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then for each field multiplies by 59 and adds the field's hash, using 43
        // for null and 79 or 97 for true or false. For example, a null image URL gives 1*59+43 =
        // 102 after the first step. Int overflow wraps around silently.
        int result = 1;
        Object $travelImageURL = this.getTravelImageURL();
        result = result * 59 + ($travelImageURL == null ? 43 : $travelImageURL.hashCode());
        result = result * 59 + this.getTravelImageHeight();
        Object $nationList = this.getNationList();
        // The default empty list hashes to 1, not 43, so an empty nation list and a null one hash
        // differently.
        result = result * 59 + ($nationList == null ? 43 : $nationList.hashCode());
        Object $travelTitle = this.getTravelTitle();
        result = result * 59 + ($travelTitle == null ? 43 : $travelTitle.hashCode());
        Object $travelContent = this.getTravelContent();
        result = result * 59 + ($travelContent == null ? 43 : $travelContent.hashCode());
        result = result * 59 + this.getLikeCount();
        result = result * 59 + (this.isSelectLike() ? 79 : 97);
        Object $userImageURL = this.getUserImageURL();
        result = result * 59 + ($userImageURL == null ? 43 : $userImageURL.hashCode());
        result = result * 59 + this.getPosition();
        Object $user = this.getUser();
        result = result * 59 + ($user == null ? 43 : $user.hashCode());
        return result;
    }

    public String getTravelImageURL() {
        return this.travelImageURL;
    }

    public int getTravelImageHeight() {
        return this.travelImageHeight;
    }

    public ArrayList<String> getNationList() {
        return this.nationList;
    }

    public String getTravelTitle() {
        return this.travelTitle;
    }

    public String getTravelContent() {
        return this.travelContent;
    }

    public int getLikeCount() {
        return this.likeCount;
    }

    public boolean isSelectLike() {
        return this.selectLike;
    }

    public String getUserImageURL() {
        return this.userImageURL;
    }

    public int getPosition() {
        return this.position;
    }

    public VLOUser getUser() {
        return this.user;
    }

    /**
     * Android calls this to rebuild items from a Parcel, and the helper reads fields in the same
     * order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<InspirationTravelItem> CREATOR = new Parcelable.Creator<InspirationTravelItem>() {
        @Override
        public InspirationTravelItem createFromParcel(Parcel source) {
            InspirationTravelItem target = new InspirationTravelItem();
            InspirationTravelItemParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public InspirationTravelItem[] newArray(int size) {
            return new InspirationTravelItem[size];
        }
    };

    /**
     * Returns 0 because the item writes no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        InspirationTravelItemParcelablePlease.writeToParcel(this, dest, flags);
    }
}
