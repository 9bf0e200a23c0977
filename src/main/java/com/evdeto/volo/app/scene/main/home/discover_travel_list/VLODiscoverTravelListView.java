/*
 * Declares what the discover travel list presenter can ask of its screen: showing and hiding
 * loading, rendering a first page or a next page of items, and redrawing one item by position. It
 * also covers navigating to a timeline, a user's travel list or the add-list screen, and switching
 * between online and offline modes.
 */
package com.evdeto.volo.app.scene.main.home.discover_travel_list;

import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineFragment;
import com.evdeto.volo.app.scene.main.home.discover_travel_list.item.DiscoverTravelItem;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;

import java.util.ArrayList;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

public interface VLODiscoverTravelListView extends BaseView {


    //======================================================
    //region Render Methods

    void showLoading();

    void hideLoading();

    void renderDiscoverTravelItemList(ArrayList<DiscoverTravelItem> discoverTravelItemList);

    void renderDiscoverTravelItemListNextPage(ArrayList<DiscoverTravelItem> discoverTravelItemListNextPage);

    /**
     * index is the position in the discover item list whose like count was just updated.
     */
    void updateInspirationTravelList(int index);

    //endregion

    //======================================================
    //region Logic

    void moveVLOTimelineFragmentForTravel(VLOTravel travel, VLOTimelineFragment.Type type, VLOUser user);

    void moveVLOTravelList(VLOUser user);

    void moveVLOTravelAddListFragment(String tag, int travelCount);

    void changeTravelListAddBtnText(String tag);
    //endregion

    void networkOnLineMode();

    void networkOffLineMode();

    void changeIsLeftPage(boolean isLeftPage);

}
