/*
 * Contract for a banner carousel view: build the pager, load banners from a start page, and start
 * or stop automatic paging.
 */
package com.evdeto.volo.app.scene.main.home.discover.layout;

import com.evdeto.volo.adapters.viewItems.Banner;

import java.util.List;

public interface BannerPagerInterface {
    void initBannerPager();

    void startBannerAutoScroll(int lastPosition);

    void stopBannerAutoScroll();

    void setBannerItemList(List<Banner> bannerWrapperList, int startPosition);
}
