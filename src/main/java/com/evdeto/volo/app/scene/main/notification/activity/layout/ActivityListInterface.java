/*
 * Contract the activity list view offers its caller: toggling the progress indicator, setting up
 * the list adapter, and pushing or refreshing items.
 */
package com.evdeto.volo.app.scene.main.notification.activity.layout;

import com.evdeto.volo.app.scene.main.notification.activity.item.ActivityItem;

import java.util.ArrayList;

public interface ActivityListInterface {

    void showLoading();

    void hideLoading();

    void initActivityListAdapter();

    void renderActivityList(ArrayList<ActivityItem> activityItemList);

    void notifyDataSetChanged();

}
