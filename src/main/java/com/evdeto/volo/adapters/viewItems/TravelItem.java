/*
 * Turns VLOTravel models into flat rows for a travel list, where each row is either a travel card
 * or a section header, told apart by viewType. transform copies one travel's fields into a row.
 * The list overload maps every travel in order, and transformWithSection puts a header row in
 * front of the mapped cards. Rows can pass between Android components as Parcelables:
 * TravelItemParcelablePlease writes and reads the fields in one fixed order, and CREATOR builds a
 * row with the no-arg constructor before filling it.
 */
package com.evdeto.volo.adapters.viewItems;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Travel list item, either a travel card or a section header.
 */
@ParcelablePlease
public class TravelItem extends DiscoverItem implements Parcelable {
    public static final int VIEW_TYPE_SECTION = 0;
    public static final int VIEW_TYPE_CARD = 1;

    public int position;
    public String serverId;
    public boolean isWalkThrough;
    public boolean isHasDate;

    public String title;
    public DateTime startDate;
    public DateTime endDate;
    public int travelerCount;
    public String coverImgUrl;
    public VLOUser user;
    public ArrayList<String> countries;

    public String firstText;
    public ArrayList<String> tags;

    // discover: like count
    public int likeCount;
    // discover: trip user count
    public int usersCount;

    public int privacy;

    /**
     * Row kind read through getViewType: the constructor starts it at VIEW_TYPE_CARD (1),
     * transform then sets 2, and the header made by transformWithSection gets 3.
     */
    public int viewType;

    /**
     * Index of the section a header row stands for; it is set only on headers built by
     * transformWithSection and stays 0 on other rows.
     */
    public int sectionPosition;

    public boolean isPrivacyAnim;
    public boolean isPrivacyVisible;

    /**
     * Calls super with 2 and marks the row a card. CREATOR also uses this constructor, so after
     * unparcelling the superclass state comes from here, not from the parcel.
     */
    public TravelItem() {
        super(2);
        this.viewType = VIEW_TYPE_CARD;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getUsersCount() {
        return usersCount;
    }

    public void setUsersCount(int usersCount) {
        this.usersCount = usersCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public void setEndDate(DateTime endDate) {
        this.endDate = endDate;
    }

    public int getTravelerCount() {
        return travelerCount;
    }

    public void setTravelerCount(int travelerCount) {
        this.travelerCount = travelerCount;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public boolean isWalkThrough() {
        return isWalkThrough;
    }

    public void setWalkThrough(boolean isWalkThrough) {
        this.isWalkThrough = isWalkThrough;
    }

    public boolean isHasDate() {
        return isHasDate;
    }

    public void setHasDate(boolean isHasDate) {
        this.isHasDate = isHasDate;
    }


    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    public int getPrivacy() {
        return privacy;
    }

    public void setPrivacy(int privacy) {
        this.privacy = privacy;
    }

    public boolean isPrivacyVisible() {
        return isPrivacyVisible;
    }

    public void setPrivacyVisible(boolean privacyVisible) {
        isPrivacyVisible = privacyVisible;
    }

    public boolean isPrivacyAnim() {
        return isPrivacyAnim;
    }

    public void setPrivacyAnim(boolean privacyAnim) {
        isPrivacyAnim = privacyAnim;
    }


    @Override
    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public ArrayList<String> getCountries() {
        return countries;
    }

    public void setCountries(ArrayList<String> countries) {
        this.countries = countries;
    }

    public VLOUser getUser() {
        return user;
    }

    public void setUser(VLOUser user) {
        this.user = user;
    }


    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerId() {
        return serverId;
    }

    public int getSectionPosition() {
        return sectionPosition;
    }

    public void setSectionPosition(int sectionPosition) {
        this.sectionPosition = sectionPosition;
    }

    public String getFirstText() {
        return firstText;
    }

    public void setFirstText(String firstText) {
        this.firstText = firstText;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    /**
     * Builds a card row from one travel, and a null travel throws IllegalArgumentException. Fields
     * whose source is null keep their defaults: usersCount 0, user null, coverImgUrl null and
     * privacy 0.
     */
    public static TravelItem transform(VLOTravel vloTravel) {
        if (vloTravel == null) {
            throw new IllegalArgumentException("Cannot transform a null value");
        }

        TravelItem travelItem = new TravelItem();
        travelItem.setServerId(vloTravel.serverId);
        travelItem.setViewType(2);
        travelItem.setLikeCount(vloTravel.likeCount);
        travelItem.setTitle(vloTravel.title);
        travelItem.setStartDate(vloTravel.startDate);
        travelItem.setEndDate(vloTravel.endDate);
        // The row is a walk-through when travelId contains the substring "walkthrough"; for
        // example, an id "walkthrough_1" gives true.
        travelItem.setWalkThrough(vloTravel.travelId.contains("walkthrough"));
        travelItem.setHasDate(vloTravel.hasDate);

        // usersCount is the list size and the row's user is the last entry, so for users [a, b, c]
        // the count is 3 and the shown user is c.
        if (vloTravel.users != null) {
            travelItem.setUsersCount(vloTravel.users.size());
        }
        if (vloTravel.users != null && !vloTravel.users.isEmpty()) {
            VLOUser user = vloTravel.users.get(vloTravel.users.size() - 1);
            travelItem.setUser(user);
        }

        // A cover without imageName is addressed by joining serverUrl and serverPath with a slash,
        // so "cdn" and "img/1.jpg" give "cdn/img/1.jpg". Otherwise imageName is used as it is.
        if (vloTravel.coverImage != null && vloTravel.coverImage.imageName == null) {
            travelItem.setCoverImgUrl(vloTravel.coverImage.serverUrl + "/" + vloTravel.coverImage.serverPath);

        } else if (vloTravel.coverImage != null) {
            travelItem.setCoverImgUrl(vloTravel.coverImage.imageName);

        }

        if (vloTravel.privacyType != null) {
            travelItem.setPrivacy(vloTravel.privacyType.getType());

        }

        // countries and tags are stored by reference, so later changes to the travel's lists show
        // through in the row.
        travelItem.setCountries(vloTravel.nations);
        travelItem.setFirstText(vloTravel.firstText);
        travelItem.setTags(vloTravel.tags);
        return travelItem;

    }

    /**
     * Maps travels in list order. Null or empty input gives a new empty list, and a null element
     * throws from transform.
     */
    public static ArrayList<TravelItem> transform(List<VLOTravel> vloTravelList) {
        ArrayList<TravelItem> items;

        if (vloTravelList == null || vloTravelList.isEmpty()) {
            items = new ArrayList<>(0);

        } else {
            items = new ArrayList<>();
            for (VLOTravel vloTravel : vloTravelList) {
                items.add(transform(vloTravel));

            }

        }

        return items;

    }

    /**
     * Returns the mapped cards with a header row at index 0, titled section and tagged with
     * secPosition. The header is added even when list is null or empty, so the result always has
     * at least one element.
     */
    public static ArrayList<TravelItem> transformWithSection(String section, int secPosition, List<VLOTravel> list) {
        ArrayList<TravelItem> items = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            items = new ArrayList<>();
            for (VLOTravel vloTravel : list) {
                items.add(transform(vloTravel));
            }

        }

        TravelItem sectionItem = new TravelItem();
        sectionItem.setTitle(section);
        sectionItem.setSectionPosition(secPosition);
        items.add(0, sectionItem);
        // Setting the type after insertion still takes effect because the list holds the same
        // object; the header keeps every other field at its default.
        sectionItem.setViewType(3);

        return items;
    }


    /**
     * ##################################################
     * Parcelable
     * ##################################################
     */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order and encoding live in TravelItemParcelablePlease, and createFromParcel reads
        // them back in the same sequence.
        TravelItemParcelablePlease.writeToParcel(this, dest, flags);
    }

    public static final Creator<TravelItem> CREATOR = new Creator<TravelItem>() {
        public TravelItem createFromParcel(Parcel source) {
            TravelItem target = new TravelItem();
            TravelItemParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public TravelItem[] newArray(int size) {
            return new TravelItem[size];
        }
    };
}
