/*
 * Operations a travel list view exposes: set its header cover and items, jump to the top, or
 * animate a scroll to a position.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list.layout;

import com.evdeto.volo.app.scene.main.user_home.travel_list.item.HeaderItem;
import com.evdeto.volo.app.scene.main.user_home.travel_list.item.TravelBaseItem;

import java.util.List;

public interface TravelListInterface {
    void setHeaderCorverItem(final HeaderItem headerItem);
    void setTravelItemList(final List<TravelBaseItem> travelItemList);
    void setScrollToPositionTop();
    void smoothScrollToPosition(final int position);
}
