/*
 * Wraps a list of Banner entries as one discover item of view type TYPE_BANNERS. It builds that
 * list from VLOBanner models and parcels itself through BannerItemParcelablePlease.
 */
package com.evdeto.volo.adapters.viewItems;

import android.os.Parcel;
import android.os.Parcelable;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.repository.data.model.VLOBanner;

import java.util.ArrayList;
import java.util.List;

@ParcelablePlease
public class BannerItem extends DiscoverItem implements Parcelable {

    /**
     * Starts empty, but it can come back as null after parceling if it was null when written.
     */
    public ArrayList<Banner> listBanner = new ArrayList<>();

    public BannerItem() {
        super(TYPE_BANNERS);
    }

    public ArrayList<Banner> getListBanner() {
        return listBanner;
    }

    public void setListBanner(ArrayList<Banner> listBanner) {
        this.listBanner = listBanner;
    }


    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        BannerItemParcelablePlease.writeToParcel(this, dest, flags);
    }

    /**
     * The parcel carries only position and the list, so the view type is restored as TYPE_BANNERS
     * by the no-arg constructor.
     */
    public static final Parcelable.Creator<BannerItem> CREATOR = new Parcelable.Creator<BannerItem>() {
        public BannerItem createFromParcel(Parcel source) {
            BannerItem target = new BannerItem();
            BannerItemParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public BannerItem[] newArray(int size) {
            return new BannerItem[size];
        }
    };

    /**
     * Copies fields one to one, except that travelCount becomes storyCount, serverPath becomes the
     * image URL and link becomes the URL.
     */
    public static Banner transform(VLOBanner banner) {
        Banner item = new Banner();
        item.setType(banner.type);
        item.setSubTitle(banner.subTitle);
        item.setTitle(banner.title);
        item.setNavTitle(banner.navTitle);
        item.setStoryCount(banner.travelCount);
        item.setTag(banner.tag);
        item.setBannerImageURL(banner.serverPath);
        item.setHidden(banner.isHidden);

        // Changes the travel object held by the VLOBanner itself, so anything else holding that
        // travel also sees view mode on.
        if ( banner.travel != null ) {
            banner.travel.isViewMode = true;
        }

        item.setTravel(banner.travel);
        item.setUrl(banner.link);
        return item;
    }

    /**
     * Always returns a one-element list. Three VLOBanners give one BannerItem holding three
     * Banners, and null or empty input gives one BannerItem with an empty list.
     */
    public static List<BannerItem> transform(List<VLOBanner> bannerList) {
        List<Banner> itemList = new ArrayList<>();
        if ( bannerList != null && !bannerList.isEmpty() ) {
            for ( VLOBanner entity : bannerList ) {
                itemList.add(transform(entity));
            }
        }
        BannerItem item = new BannerItem();
        item.setListBanner((ArrayList)itemList);
        List<BannerItem> list = new ArrayList<>();
        list.add(item);
        return list;
    }

}
