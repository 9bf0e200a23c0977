/*
 * Contract through which the discover presenter drives its screen. It covers rendering lists of
 * discover items, opening other screens, switching between online and offline modes, starting and
 * stopping the banner, and scrolling.
 */
package com.evdeto.volo.app.scene.main.home.discover;

import com.evdeto.volo.adapters.viewItems.DiscoverItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineFragment;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;

import java.util.ArrayList;
import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

public interface VLODiscoverView extends BaseView {

    @Deprecated
    void renderInspirationTravelList(List<DiscoverItem> itemList);

    void renderInspiration(List<DiscoverItem> itemList);

    void renderBanner(List<DiscoverItem> itemList);

    void renderRecommendTravelList(List<DiscoverItem> travelItemList);

    @Deprecated
    void renderInspirationTravelListNextPage(ArrayList<DiscoverItem> travelItemList);

    /**
     * position is the index in the inspiration travel item list whose like count was just updated.
     */
    void updateInspirationTravelList(int position);

    void setNomoreList(boolean nomore);

    void smoothScrollToPosition(int pos);

    // event
    void moveVLODiscoverTravelListFragment(String title, String tag, boolean isEvent, boolean isSearch);
    /**
     * travelUser is null when opened from a banner, and the found owner when opened from an
     * inspiration travel.
     */
    void moveVLOTimelineFragmentForTravel(VLOTravel travel, VLOTimelineFragment.Type type, VLOUser travelUser);
    /**
     * contentCount receives the model's travel count.
     */
    void moveVLOTravelAddListFragment(String tag, int contentCount);
    void moveVLOWebViewFragment(String url, String navTitle, boolean isEvent);

    // network
    void networkOnLineMode();
    void networkOffLineMode();

    // banner
    void startBanner();
    void stopBanner();

    void changeIsLeftPage(boolean isLeft);
    boolean isLeft();
}
