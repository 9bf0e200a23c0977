/*
 * Defines the callbacks the travel-list presenter drives on its screen: title-bar and loading-bar
 * visibility, rendering the header and the travel item list, scrolling, and navigation to user
 * home, timelines and the profile editor.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list;

import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineFragment;
import com.evdeto.volo.app.scene.main.user_home.travel_list.item.HeaderItem;
import com.evdeto.volo.app.scene.main.user_home.travel_list.item.TravelBaseItem;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOTravelInvitation;
import com.evdeto.volo.repository.data.model.VLOUser;

import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

public interface VLOTravelListView extends BaseView {
    void showTitleBar();

    void hidetitleBar();

    void renderHeaderItem(HeaderItem headerItem);

    void renderTravelItemList(List<TravelBaseItem> travelBaseItemList);

    /**
     * The presenter passes "accept" with a travel server id, or a push-error marker as both
     * arguments.
     */
    void moveUserHome(String gcmOption, String travelServerId);

    /**
     * Invitations open in invitation mode and owned travels in normal mode. The presenter also
     * passes its model's user.
     */
    void moveVLOTimelineFragmentForInvitation(VLOTravelInvitation invitation, VLOTimelineFragment.Type type, VLOUser user);

    void moveVLOTimelineFragmentForTravel(VLOTravel travel, VLOTimelineFragment.Type type, VLOUser user);

    void moveVLOProfileEditorFragment(VLOUser user);

    void showLoadingBar();

    void hideLoadingBar();

    void travelListRecyclerScrollToPositionTop();

    void showAlertTravelRemoveForOffline();

    void smoothScrollToPosition(int position);
}
