/*
 * Maps a remote BannerEntity to a banner model. It copies the banner's texts, the fields of its
 * contents object and the 3x image path, and wraps any contained travel in a VLOTravel.
 */
package com.evdeto.volo.repository.data.model;

import android.widget.ImageView;

import com.evdeto.volo.repository.remote.entity.banner.BannerEntity;

public class VLOBanner {
    public String type;
    public String travelId;
    public ImageView image;
    public String title;
    public String subTitle;
    public String navTitle;
    public String tag;
    public String link;
    public Integer travelCount;
    public Boolean isHidden;
    public String backgroundColorHex;

    public String serverPath;
    public VLOTravel travel;

    public VLOBanner(BannerEntity bannerEntity){
        this.type    =   bannerEntity.getType();
        this.title    =   bannerEntity.getTitle();
        this.subTitle    =   bannerEntity.getSubTitle();
        this.navTitle    =   bannerEntity.getNavTitle();
        // getContents() and later getImage() are dereferenced without checks, so the entity must
        // carry both or the constructor throws a NullPointerException.
        this.tag    =   bannerEntity.getContents().getTag();
        this.link    =   bannerEntity.getContents().getUrl();
        this.travelCount    =   bannerEntity.getContents().getCount();
        this.isHidden    =   bannerEntity.getContents().isHidden();

        this.serverPath =   bannerEntity.getImage().getPath3x();
        // travel stays null when the banner has no travel; travelId, image and backgroundColorHex
        // are never set here.
        if (bannerEntity.getContents().getTravel() != null){
            this.travel = new VLOTravel(bannerEntity.getContents().getTravel());
        }
    }
}
