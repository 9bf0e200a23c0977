/*
 * Holds the display values for one travel card in the discover list and carries them between
 * Android components as a Parcelable. DiscoverTravelItemMapper fills an instance through the
 * setters below. writeToParcel and CREATOR pass every field to DiscoverTravelItemParcelablePlease,
 * which writes and reads them in one fixed order. Lombok's @Data adds getters, equals, hashCode
 * and toString, and it keeps the explicit setters declared here instead of generating its own.
 */
package com.evdeto.volo.app.scene.main.home.discover_travel_list.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.repository.data.model.VLOUser;

import java.util.ArrayList;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

import lombok.Data;

import org.joda.time.DateTime;

@ParcelablePlease
@Data
public class DiscoverTravelItem extends BaseModel {

    /**
     * Built from the cover image's serverUrl and serverPath joined by "/". It stays null when the
     * mapper finds no serverId on the cover image.
     */
    public String coverImageURL;
    public int likeCount;
    public String title;
    public DateTime startDate;
    public DateTime endDate;
    public String userImageURL;
    /**
     * Holds either the user's display name or "@" followed by the account name, as the mapper
     * chooses.
     */
    public String userName;
    /**
     * Never null after DiscoverTravelItemMapper.transform, which puts in an empty list when the
     * travel has no tags.
     */
    public ArrayList<String> tagList;
    public int position;
    public boolean isWalkthrough;
    public boolean hasDate;
    public VLOUser user;
    

    /******************************************************
     *
     * getter/setter
     *
     ******************************************************/

    public void setCoverImageURL(String coverImageURL) {
        this.coverImageURL = coverImageURL;
    }

    public void setEndDate(DateTime endDate) {
        this.endDate = endDate;
    }

    public void setHasDate(boolean hasDate) {
        this.hasDate = hasDate;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }

    public void setTagList(ArrayList<String> tagList) {
        this.tagList = tagList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser(VLOUser user) {
        this.user = user;
    }

    public void setUserImageURL(String userImageURL) {
        this.userImageURL = userImageURL;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Writes the isWalkthrough field; the setter name leaves out the "is" prefix.
     */
    public void setWalkthrough(boolean walkthrough) {
        isWalkthrough = walkthrough;
    }


    /******************************************************
     *
     * parcelable
     *
     ******************************************************/

    @Override
    public int describeContents() {
        // Zero, because the parceled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All writing goes through the helper, so the field order stays identical to
        // readFromParcel.
        DiscoverTravelItemParcelablePlease.writeToParcel(this, dest, flags);
    }

    /**
     * Android uses this static CREATOR to rebuild an item from a Parcel. It makes an empty
     * instance with the no-argument constructor and lets the helper fill every field.
     */
    public static final Parcelable.Creator<DiscoverTravelItem> CREATOR = new Parcelable.Creator<DiscoverTravelItem>() {
        public DiscoverTravelItem createFromParcel(Parcel source) {
            DiscoverTravelItem target = new DiscoverTravelItem();
            DiscoverTravelItemParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public DiscoverTravelItem[] newArray(int size) {
            return new DiscoverTravelItem[size];
        }
    };

}
