/*
 * Fills a timeline row that lists the stops of a route and can share a picture of it. The
 * constructor gathers ten slot views into a list once. Each onSetValues maps the item's route
 * sub-items onto those slots by index, showing one slot per sub-item and hiding the rest. On
 * capture, the holder renders the route area to a bitmap and posts it on the event bus as a photo
 * to share.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.evdeto.volo.R;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.timeline.timeline.adapter.TimelineRecyclerViewAdapter;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.FacebookShareContentEvent;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.RouteSubItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.ShareItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.TimelineBaseItem;
import com.evdeto.volo.app.scene.common.timeline.timeline.layout.RouteSubItemWithinHolderLayout;
import com.evdeto.volo.component.utility.Utility;

import java.util.ArrayList;

public class RouteItemViewHolder extends TimelineBaseViewHolder implements TimelineRecyclerViewAdapter.RouteItemCaptureListener {

    private static final String RESOURCE_TYPE_ID = "id";
    private static final String ROUTE_ITEM_WITHIN_HOLDER_LAYOUT_ID = "clayout_route_item_within_holder_";
    /**
     * A fixed number of slot views: a route with more sub-items than this shows only the first
     * ten, e.g. twelve sub-items fill slots 0 to 9 and sub-items 10 and 11 are not displayed.
     */
    private static final int ROUTE_ITEM_WITHIN_HOLDER_LAYOUT_MAX_COUNT = 10;

    @Bind(R.id.llayout_route_item_area) LinearLayout routeItemAreaLayout;
    @Bind(R.id.llayout_order_selected) LinearLayout orderSelectedLayout;

    private ArrayList<RouteSubItemWithinHolderLayout> routeItemWithinHolderLayoutList = new ArrayList<RouteSubItemWithinHolderLayout>();

    public RouteItemViewHolder(Context context, View itemView) {
        super(context, itemView);

        // Slot ids are resolved by name, so slot i is the view whose id is the prefix followed by
        // i, e.g. clayout_route_item_within_holder_3 for i = 3. The list index and the suffix
        // always match, which showRouteSubItemWithinHolderLayout relies on.
        for (int i = 0; i < ROUTE_ITEM_WITHIN_HOLDER_LAYOUT_MAX_COUNT; i++) {
            int layoutId = Utility.getResID(context, RESOURCE_TYPE_ID, ROUTE_ITEM_WITHIN_HOLDER_LAYOUT_ID + i);
            RouteSubItemWithinHolderLayout routeItemWithinHolderLayout = (RouteSubItemWithinHolderLayout) itemView.findViewById(layoutId);
            routeItemWithinHolderLayoutList.add(routeItemWithinHolderLayout);
        }

        // Hands this holder, as a RouteItemCaptureListener, to the menu bar layout inherited from
        // the base class.
        timelineItemMenuBarLayout.setMenuBarWithinItemLayoutListener(this);
    }

    @Override
    public void onSetValues(TimelineBaseItem timelineBaseItem, int position, boolean isViewMode, boolean isOrderChangeMode, boolean isSelectedItem, boolean isOrderChangeModeSelectedNextItem) {
        super.onSetValues(timelineBaseItem, position, isViewMode, isOrderChangeMode, isSelectedItem, isOrderChangeModeSelectedNextItem);
        showRouteSubItemWithinHolderLayout();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // RouteItemCaptureListener start
    ////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onRouteItemCapture() {
        // The drawing cache is turned on only long enough to read it; createBitmap is called on
        // the cache before it is turned off again.
        routeItemAreaLayout.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(routeItemAreaLayout.getDrawingCache());
        routeItemAreaLayout.setDrawingCacheEnabled(false);

        ShareItem shareItem = new ShareItem();
        shareItem.setBitmap(bitmap);

        // No sharing happens here: a FacebookShareContentEvent of type SHARE_PHOTO carrying the
        // bitmap is posted to subscribers of the application event bus.
        VoloApplication.getEventBus().post(
                new FacebookShareContentEvent(
                        FacebookShareContentEvent.Type.SHARE_PHOTO,
                        shareItem));
    }
    ////////////////////////////////////////////////////////////////////////////////////////////////
    // RouteItemCaptureListener end
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private void showRouteSubItemWithinHolderLayout() {
        // Example: with 3 sub-items, slots 0 to 2 are filled and shown, and slots 3 to 9 are set
        // GONE. Every slot's visibility is set on each bind.
        int routeSubItemListSize = getRouteItem().getRouteSubItemList().size();

        for (int i = 0; i < ROUTE_ITEM_WITHIN_HOLDER_LAYOUT_MAX_COUNT; i++) {
            RouteSubItemWithinHolderLayout routeSubItemWithinHolderLayout = routeItemWithinHolderLayoutList.get(i);

            if (i < routeSubItemListSize) {
                changeRouteSubItemView(routeSubItemWithinHolderLayout, i);
            } else {
                routeSubItemWithinHolderLayout.setVisibility(View.GONE);
            }
        }
    }

    private void changeRouteSubItemView(RouteSubItemWithinHolderLayout layout, int posiiton) {
        layout.setVisibility(View.VISIBLE);

        RouteSubItem routeSubItem = getRouteItem().getRouteSubItemList().get(posiiton);

        // the first stop has no transportation to reach it
        if (posiiton != 0) {
            layout.showTransportationLayout();
        }

        // Each shown slot gets all four values from the sub-item at the same index as the slot.
        layout.changeLocationText(routeSubItem.getLocation());
        layout.changeFlag(routeSubItem.getContryCode());
        layout.changeTimeTextWithTimeFormat(routeSubItem.getDate());
        layout.changeTransportationIcon(routeSubItem.getTransportation());
    }
}
