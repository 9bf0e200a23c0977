/*
 * Drives the discover travel list screen: it keeps the screen's state in a
 * VLODiscoverTravelListPresentationModel and tells the VLODiscoverTravelListView what to show.
 * Loading runs through use cases that receive the model, and their results go to Proc subscribers
 * built around this presenter. The model's search-mode flag picks search or inspiration requests
 * for both the first page and later pages. Otto events bring item taps and network-state changes,
 * which become view navigation or online and offline modes.
 */
package com.evdeto.volo.app.scene.main.home.discover_travel_list;

import android.support.annotation.MainThread;

import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineFragment;
import com.evdeto.volo.app.scene.main.home.discover_travel_list.event.MoveFragmentFromDiscoverTravelEvent;
import com.evdeto.volo.app.scene.main.home.discover_travel_list.item.DiscoverTravelItem;
import com.evdeto.volo.app.scene.main.home.discover_travel_list.proc.ReqGetTravelListWithInspirationNextPageProc;
import com.evdeto.volo.app.scene.main.home.discover_travel_list.proc.ReqGetTravelListWithInspirationNextPageUseCase;
import com.evdeto.volo.app.scene.main.home.discover_travel_list.proc.ReqGetTravelListWithInspirationProc;
import com.evdeto.volo.app.scene.main.home.discover_travel_list.proc.ReqGetTravelListWithInspirationUseCase;
import com.evdeto.volo.app.scene.main.home.discover_travel_list.proc.ReqSearchTravelNextPageProc;
import com.evdeto.volo.app.scene.main.home.discover_travel_list.proc.ReqSearchTravelNextPageUseCase;
import com.evdeto.volo.app.scene.main.home.discover_travel_list.proc.ReqSearchTravelProc;
import com.evdeto.volo.app.scene.main.home.discover_travel_list.proc.ReqSearchTravelUseCase;
import com.evdeto.volo.component.analytics.VLOAnalyticsManager;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.squareup.otto.Subscribe;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;
import lib.amoeba.bootstrap.library.app.ui.event.NetworkEvent;
import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

public class VLODiscoverTravelListPresenter extends BasePresenter<VLODiscoverTravelListView, VLODiscoverTravelListPresentationModel> {

    //======================================================
    //region Field Resource

    private UseCase reqTravelListWithInspirationUseCase;
    /**
     * Holds the latest non-search next-page request; the search next-page request is stored in the
     * field above instead.
     */
    private UseCase reqTravelListWithInspirationNextPageUseCase;

    //endregion

    @Override
    protected VLODiscoverTravelListPresentationModel createModel() {
        return new VLODiscoverTravelListPresentationModel();
    }

    //======================================================
    //region Arch Methods

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
    }

    //endregion

    //======================================================
    //region Logic Methods

    @Subscribe
    public void onEvent(MoveFragmentFromDiscoverTravelEvent event) {
        if(isViewActivated()) {

            // Event data is a position used to index both travelList and discoverTravelItemList,
            // so the two lists must line up item for item.
            int travelItem =  event.getData();

            if(event.getType() == MoveFragmentFromDiscoverTravelEvent.Type.MOVE_TIMELINE) {
                VLOTravel travel = getModel().getTravelList().get(travelItem);
                // The tapped item's user is passed along with the travel to open its timeline in
                // normal mode.
                getView().moveVLOTimelineFragmentForTravel(travel, VLOTimelineFragment.Type.VLOTimelineNormalMode, getModel().getDiscoverTravelItemList().get(travelItem).getUser());

                // Sends the selection to analytics together with the travel's url.
                VLOAnalyticsManager.sendGAEvent("inspiration", "select_travel", travel.url);

            } else if (event.getType() == MoveFragmentFromDiscoverTravelEvent.Type.MOVE_TRAVELLIST){
                // Navigates only when the item has a user; otherwise the tap is ignored.
                if(getModel().getDiscoverTravelItemList().get(travelItem).getUser() != null) {
                    getView().moveVLOTravelList(getModel().getDiscoverTravelItemList().get(travelItem).getUser());
                }
            }
        }
    }


    @Subscribe @MainThread
    public void onEvent(NetworkEvent event) {
        if(isViewAttached() && event.getType() == NetworkEvent.Type.NETWORK_STATE) {
            // Event data true means the network is connected.
            if(event.getData()) {
                getView().networkOnLineMode();
            } else {
                getView().networkOffLineMode();
            }
        }
    }

    public void loadDiscoverTravelItemList() {

        // The loading indicator is shown only with an attached view, but the request starts either
        // way.
        if(isViewAttached()) {
            getView().showLoading();
        }

        // Search mode swaps in the search use case; either kind receives the model and reports
        // back through a Proc wrapping this presenter.
        if(getModel().isSearchMode()) {
            reqTravelListWithInspirationUseCase = new ReqSearchTravelUseCase(getContext(), getModel());
            reqTravelListWithInspirationUseCase.execute(new ReqSearchTravelProc(this).getSubscriber());

        } else {
            reqTravelListWithInspirationUseCase = new ReqGetTravelListWithInspirationUseCase(getContext(), getModel());
            reqTravelListWithInspirationUseCase.execute(new ReqGetTravelListWithInspirationProc(this).getSubscriber());
        }
    }

    public void loadDiscoverTravelItemListNextPage() {

        // Unlike the first-page load, no loading indicator is shown here.
        if(getModel().isSearchMode()) {
            reqTravelListWithInspirationUseCase = new ReqSearchTravelNextPageUseCase(getContext(), getModel());
            reqTravelListWithInspirationUseCase.execute(new ReqSearchTravelNextPageProc(this).getSubscriber());
        } else {
            reqTravelListWithInspirationNextPageUseCase = new ReqGetTravelListWithInspirationNextPageUseCase(getContext(), getModel());
            reqTravelListWithInspirationNextPageUseCase.execute(new ReqGetTravelListWithInspirationNextPageProc(this).getSubscriber());
        }
    }

    public void loadTag() {
        getView().changeTravelListAddBtnText(getModel().getTag());
    }

    public boolean isHidden() {
        return getModel().isHidden();
    }

    public void saveTitle(String title) {
        // A null title is ignored, so the previous value is kept; saveTag behaves the same way.
        if(title != null)
            getModel().setTitle(title);
    }

    public void saveTag(String tag) {
        if(tag != null)
            getModel().setTag(tag);
    }

    public void saveHidden(boolean hidden) {
        getModel().setHidden(hidden);
    }

    public void loadTravelAddParams() {
        if(isViewAttached()) {
            // Passes the current tag and travel count to the add-list screen.
            getView().moveVLOTravelAddListFragment(getModel().getTag(), getModel().getTravelCount());
        }
    }

    @MainThread
    public void checkNetworkConnectivity() {

        // Loading is shown first, then the view is put in offline or online mode from the
        // connection state at this moment.
        getView().showLoading();

        if(!isNetworkConnected()) {
            getView().networkOffLineMode();
        } else {
            getView().networkOnLineMode();
        }
    }

    public boolean loadOfflineMode() {
        // Returns true when there is no network connection.
        return !isNetworkConnected();
    }

    public void updateLikeDiscoverTravelListItem() {

        // Nothing can be compared before travels have loaded.
        if(getModel().getTravelList()  == null)
            return;

        if(isViewAttached()) {
            VLOTravel travel;
            DiscoverTravelItem discoverTravelItem;
            int index = -1;

            // Like 개수가 변경된 Item 찾기
            for(int i = 0; i < getModel().getTravelList().size(); i++) {
                travel = getModel().getTravelList().get(i);
                discoverTravelItem = getModel().getDiscoverTravelItemList().get(i);
                // Only the first mismatched position is updated and redrawn: for like counts [3,
                // 5] in travelList and [3, 4] in the items, position 1 gets 5 and the loop stops
                // there.
                if(travel.likeCount != discoverTravelItem.getLikeCount()) {
                    discoverTravelItem.setLikeCount(travel.likeCount);
                    index = i; break;
                }
            }

            // index : 변경된 Item 의 position
            if(index != -1 && index < getModel().getDiscoverTravelItemList().size()) {
                // The size check keeps the position inside the item list before the view redraws
                // it.
                getView().updateInspirationTravelList(index);
            }
        }
    }

    public void saveSearchTravel(boolean mode) {
        // Sets the flag both load methods read to choose search or inspiration requests.
        getModel().isSearchMode = mode;
    }

    //endregion

}
