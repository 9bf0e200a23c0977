/*
 * Contract for the discover feed list: expose its RecyclerView, replace or append items, mark
 * whether the page is left, and refresh a single item by position.
 */
package com.evdeto.volo.app.scene.main.home.discover.layout;

import android.support.v7.widget.RecyclerView;

import com.evdeto.volo.adapters.viewItems.DiscoverItem;

import java.util.List;

public interface InspirationTravelListInterface {
    RecyclerView getInspirationTravelRecyclerView();
    void setInspirationTravelItemList(List<DiscoverItem> inspirationTravelItemList);
    void setInspirationTravelItemListNextPage(List<DiscoverItem> inspirationTravelItemList);
    void setLeftPage(boolean left);
    void notifyDataSetChanged(int position);
}
