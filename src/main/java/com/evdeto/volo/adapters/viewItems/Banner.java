/*
 * Carries one banner's display and target data as public fields with bean-style getters and
 * setters, and turns it into and back from a Parcel. Writing and reading both go through the same
 * helper, so the field order in the parcel is set in one place. CREATOR always starts from an
 * empty Banner and lets the helper fill it. The two setters that take boxed values map a missing
 * value to a default, so callers can pass server fields straight through.
 */
package com.evdeto.volo.adapters.viewItems;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.repository.data.model.VLOTravel;

/**
 * One banner of the discover banner pager, built from a VLOBanner by BannerItem.transform and
 * parceled through BannerParcelablePlease.
 * <p/>
 * type decides what a tap does (write, tag, link, travel, group); tag, url and travel are the
 * targets of those actions.
 */
@ParcelablePlease
public class Banner implements Parcelable {

    public String type;
    public String tag;
    public String title;
    public String subTitle;
    public String navTitle;
    public int storyCount;
    public String bannerImageURL;
    public boolean isHidden;
    // 배너 페이저 안에서의 위치
    public int position;
    public VLOTravel travel;
    public String url;

    public Banner() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getNavTitle() {
        return navTitle;
    }

    public void setNavTitle(String navTitle) {
        this.navTitle = navTitle;
    }

    public int getStoryCount() {
        return storyCount;
    }

    /**
     * The server may leave the count out; a missing count is 0.
     */
    public void setStoryCount(Integer storyCount) {
        // Checking for null before unboxing keeps a null from throwing NullPointerException; for
        // example, null gives 0 and 12 gives 12.
        this.storyCount = storyCount != null ? storyCount : 0;
    }

    public String getBannerImageURL() {
        return bannerImageURL;
    }

    public void setBannerImageURL(String bannerImageURL) {
        this.bannerImageURL = bannerImageURL;
    }

    public boolean isHidden() {
        return isHidden;
    }

    /**
     * A missing flag means the banner is not hidden.
     */
    public void setHidden(Boolean hidden) {
        // The null check comes before unboxing so null can't throw; null and FALSE both give
        // false, and only TRUE gives true.
        this.isHidden = hidden != null && hidden;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public VLOTravel getTravel() {
        return travel;
    }

    public void setTravel(VLOTravel travel) {
        this.travel = travel;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Prints only part of the state; subTitle, storyCount, bannerImageURL, isHidden and travel
        // are left out.
        return "Banner(type=" + type + ", tag=" + tag + ", title=" + title + ", navTitle=" + navTitle
                + ", position=" + position + ", url=" + url + ")";
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so the flags value is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        BannerParcelablePlease.writeToParcel(this, dest, flags);
    }

    public static final Parcelable.Creator<Banner> CREATOR = new Parcelable.Creator<Banner>() {
        public Banner createFromParcel(Parcel source) {
            // Created with the no-argument constructor, so any field the helper doesn't set keeps
            // its Java default.
            Banner target = new Banner();
            BannerParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };
}
