/*
 * Presents a user's travel list by reacting to event-bus messages and starting use cases that load
 * countries and travels or remove a travel. The view receives navigation and rendering calls. The
 * presentation model is the shared state: it holds the user, the travel and invitation lists, the
 * item list shown, the server id from a push and the view-mode flag. initUserHomeViewMode sets
 * that flag from the stored and model users. Loading then takes either the own-home path
 * (countries plus travel list) or the view-mode path. Push and activity events match a server id
 * against the loaded lists to open a timeline.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list;

import android.os.Handler;

import com.orhanobut.logger.Logger;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineFragment;
import com.evdeto.volo.app.scene.main.user_home.travel_list.event.ActivityEvent;
import com.evdeto.volo.app.scene.main.user_home.travel_list.event.GCMEvent;
import com.evdeto.volo.app.scene.main.user_home.travel_list.event.LoadTravelEvent;
import com.evdeto.volo.app.scene.main.user_home.travel_list.event.MoveTimelineEvent;
import com.evdeto.volo.app.scene.main.user_home.travel_list.event.RemoveTravelEvent;
import com.evdeto.volo.app.scene.main.user_home.travel_list.event.UpdateProfileEvent;
import com.evdeto.volo.app.scene.main.user_home.travel_list.event.ViewModeEvent;
import com.evdeto.volo.app.scene.main.user_home.travel_list.item.mapper.ProfileItemMapper;
import com.evdeto.volo.app.scene.main.user_home.travel_list.proc.ReqLoadCountriesProc;
import com.evdeto.volo.app.scene.main.user_home.travel_list.proc.ReqLoadCountriesUseCase;
import com.evdeto.volo.app.scene.main.user_home.travel_list.proc.ReqLoadTravelListForViewModeProc;
import com.evdeto.volo.app.scene.main.user_home.travel_list.proc.ReqLoadTravelListForViewModeUseCase;
import com.evdeto.volo.app.scene.main.user_home.travel_list.proc.ReqLoadTravelListProc;
import com.evdeto.volo.app.scene.main.user_home.travel_list.proc.ReqLoadTravelListUseCase;
import com.evdeto.volo.app.scene.main.user_home.travel_list.proc.ReqRemoveTravelProc;
import com.evdeto.volo.app.scene.main.user_home.travel_list.proc.ReqRemoveTravelUseCase;
import com.evdeto.volo.app.scene.main.write_travel.travel_list_add.event.TravelAddEvent;
import com.evdeto.volo.eventbus.TravelListFragmentEvent;
import com.evdeto.volo.repository.data.extra.VLOLogger;
import com.evdeto.volo.repository.data.model.VLOGcm;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOTravelInvitation;
import com.evdeto.volo.repository.data.model.VLOUser;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.squareup.otto.Subscribe;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.app.ui.BasePresenter;
import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.subscriptions.CompositeSubscription;

public class VLOTravelListPresenter extends BasePresenter<VLOTravelListView,
        VLOTravelListPresentationModel> {

    /**
     * Each request method builds a new use case and replaces the one held here, so only the latest
     * request of each kind is kept.
     */
    private UseCase reqLoadCountriesUseCase;
    private UseCase reqLoadTravelListUseCase;
    private UseCase reqRemoveTravelUseCase;
    private UseCase reqLoadTravelListForViewModeUseCase;

    /**
     * Only removeTravel registers here, so detachView cancels pending removals but not list loads.
     */
    private CompositeSubscription subscription
            = new CompositeSubscription();

    private final ProfileItemMapper profileItemMapper;
    private final VLOLocalStorage vloLocalStorage;

    /**
     * The local storage read here is what initUserHomeViewMode uses to find the signed-in user.
     */
    public VLOTravelListPresenter() {
        this.profileItemMapper = new ProfileItemMapper();
        this.vloLocalStorage = VoloApplication.getVloLocalStorage();
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);

        // Runs after the base detach. Clearing cancels pending removals and leaves the composite
        // usable for work started after the view is attached again.
        subscription.clear();
    }

    @Override
    protected VLOTravelListPresentationModel createModel() {
        return new VLOTravelListPresentationModel();
    }

    /**
     * A newly added travel reloads the list without checking whether the view is active. When
     * there is no network the reload is local.
     */
    @Subscribe
    public void onEvent(TravelAddEvent event) {
        if (event.getType() == TravelAddEvent.Type.TRAVEL_ADD) {
            VLOLogger.d("hatti.sync.addtravel", getClass().getSimpleName() + " onEvent.TravelAdd");
            VLOLogger.d("hatti.sync.thread", "@Thread " + Thread.currentThread().getName());

            loadTravelItemList(loadOfflineMode());
        }
    }

    @Subscribe
    public void onEvent(TravelListFragmentEvent event) {

        // Unlike the timeline and profile handlers, this one does not check isViewActivated before
        // using the view.
        if(event.getType() == TravelListFragmentEvent.Type.SCROLL_TO_TOP){

            getView().smoothScrollToPosition(0);
        }
    }

    @Subscribe
    public void onEvent(MoveTimelineEvent event) {
        Logger.i("onEvent (Presenter : " + this + ", activate : " + isViewActivated() + ")");
        // The handlers below call getView(), so events that arrive while the view is inactive are
        // dropped.
        if (!isViewActivated()) return;

        // For invitation events the position indexes the invitation list, and for travel events it
        // indexes the travel list. It must be in range for that list.
        int selectedPos = event.getData();

        if (event.getType() == MoveTimelineEvent.Type.MOVE_TIMELINE_INVITATION) {

            getView().moveVLOTimelineFragmentForInvitation((VLOTravelInvitation) getModel().getTravelInvitationList().get(selectedPos),
                    VLOTimelineFragment.Type.VLOTimelineInvitationMode,
                    getModel().getUser());

        } else if (event.getType() == MoveTimelineEvent.Type.MOVE_TIMELINE_TRAVEL) {

            VLOLogger.d("hatti.list", "@travel list size : " + getModel().getTravelList().size());

            getView().moveVLOTimelineFragmentForTravel((VLOTravel) getModel().getTravelList().get(selectedPos),
                    VLOTimelineFragment.Type.VLOTimelineNormalMode,
                    getModel().getUser());

        }
    }

    @Subscribe
    public void onEvent(LoadTravelEvent event) {

        if (event.getType() == LoadTravelEvent.Type.LOAD_TRAVEL) {

            // Offline status is read once here and drives two things: it hides the loading bar,
            // and it is passed on as the local-reload flag.
            boolean isOffline = loadOfflineMode();

            if (!isOffline) getView().showLoadingBar();

            loadTravelItemList(isOffline);

            // Scrolling is requested right after the load is started in this method, not from its
            // result.
            getView().travelListRecyclerScrollToPositionTop();
        }

    }

    @Subscribe
    public void onEvent(RemoveTravelEvent event) {

        if (event.getType() == RemoveTravelEvent.Type.REMOVE_TRAVEL) {

            // The removal still starts when the view is inactive; only the loading bar depends on
            // activation.
            if (isViewActivated()) getView().showLoadingBar();

            removeTravel(event.getData());

        }
    }



    @Subscribe
    public void onEvent(UpdateProfileEvent event) {
        if (!isViewActivated()) return;

        if (event.getType() == UpdateProfileEvent.Type.UPDATE_PROFILE) {
            getModel().setUser(event.getData());
            // Slot 0 of the item list is taken to be the profile item and is replaced with one
            // remapped from the new user. This needs a non-empty list.
            getModel().getTravelBaseItemList().set(0, profileItemMapper.transform(getModel().getUser(), getModel().getProfileItem()));
            getView().renderTravelItemList(getModel().getTravelBaseItemList());

        } else if (event.getType() == UpdateProfileEvent.Type.MOVE_PROFILE_SET) {

            getView().moveVLOProfileEditorFragment(getModel().getUser());

        }
    }

    @Subscribe
    public void onEvent(ViewModeEvent event) {

        if (event.getType() == ViewModeEvent.Type.SELECTED_USER) {
            saveVLOUser(event.getData());

            // The user is saved at once and the reload runs 300 ms later. Offline status is read
            // when the Runnable runs, not when the event arrives. A no-argument Handler posts to
            // the calling thread's Looper.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    loadTravelItemList(loadOfflineMode());
                }
            }, 300);
        }
    }



    @Subscribe
    public void onEvent(GCMEvent event) {

        // Push events are handled only on the signed-in user's own home, not in view mode.
        if (!loadUserHomeViewMode()) {
            if (event.getType() == GCMEvent.Type.NOTI_ACTION_INVITED) {

                // The flag and server id stay on the model for use after the reload, for example
                // by loadGcmClickedInvitation.
                getModel().setGcmMoveInvitation(true);

                getModel().setServerId(((VLOGcm) event.getData()).travelId);
                loadTravelItemList(loadOfflineMode());

            } else if (event.getType() == GCMEvent.Type.NOTI_ACTION_INVITE_ACCEPT) {

                getModel().setServerId(((VLOGcm) event.getData()).travelId);

                // If the primary fragment is a timeline already showing the accepted travel,
                // nothing happens. For example, accepting travel A with A's timeline open does
                // nothing, while B's timeline open moves to user home with "accept" and A.
                BaseFragment fragment = (BaseFragment) ((VLOTravelListFragment) getView()).getFragmentMaster().getPrimaryFragment();
                if ( fragment instanceof VLOTimelineFragment ) {

                    VLOTimelineFragment timelineFragment = (VLOTimelineFragment) fragment;
                    if (!getModel().getServerId().equals(timelineFragment.travel.serverId)) getView().moveUserHome("accept", getModel().getServerId());

                } else {

                    getView().moveUserHome("accept", getModel().getServerId());

                }

            } else if (event.getType() == GCMEvent.Type.GCM_ERROR) {     //GCM Push Error 일 경우

                // On a push error the same marker is passed as both the option and the server id.
                getView().moveUserHome("NOTI_GCM_ERROR", "NOTI_GCM_ERROR");
            }


        }

    }

    @Subscribe
    public void onEvent(ActivityEvent event) {

        if (event.getType() == ActivityEvent.Type.ACTION_INVITE) {

            // Every travel whose serverId equals the event data triggers a move, so duplicates
            // navigate more than once; with no match nothing happens.
            if (getModel().getTravelList().size() > 0) {
                for (int i = 0; i < getModel().getTravelList().size(); i++) {
                    if (event.getData().equals(getModel().getTravelList().get(i).serverId)) {
                        getView().moveVLOTimelineFragmentForTravel(getModel().getTravelList().get(i), VLOTimelineFragment.Type.VLOTimelineNormalMode,
                                getModel().getUser());
                    }
                }
            }

        }
    }

    /**
     * On the own-home path the flag goes to both the countries and the travel-list use cases. The
     * view-mode path ignores it.
     */
    public void loadTravelItemList(boolean isReloadLocal) {
        if (!loadUserHomeViewMode()) {
            loadCountries(isReloadLocal);

            reqLoadTravelListUseCase = new ReqLoadTravelListUseCase(getContext(), getModel(), isReloadLocal);
            reqLoadTravelListUseCase.execute(new ReqLoadTravelListProc(this).getSubscriber());

        } else {

            reqLoadTravelListForViewModeUseCase = new ReqLoadTravelListForViewModeUseCase(getContext(), getModel());
            reqLoadTravelListForViewModeUseCase.execute(new ReqLoadTravelListForViewModeProc(this).getSubscriber());
        }



    }

    public void loadCountries(boolean isOffline) {

        // Replacing the held use case does not cancel a previous countries request.
        reqLoadCountriesUseCase = new ReqLoadCountriesUseCase(getContext(), getModel(), isOffline);
        reqLoadCountriesUseCase.execute(new ReqLoadCountriesProc(this).getSubscriber());
    }

    public boolean loadUserHomeViewMode() {
        return getModel().isUserHomeViewMode();
    }

    /**
     * Offline means only that the network is not connected.
     */
    public boolean loadOfflineMode() {
        return !isNetworkConnected();
    }

    public boolean isReloadedLocal() {
        return getModel().isReloadedLocal();
    }

    public void removeTravel(VLOTravel travel) {
        reqRemoveTravelUseCase = new ReqRemoveTravelUseCase(getContext(), getModel(), travel);
        reqRemoveTravelUseCase.execute(new ReqRemoveTravelProc(this).getSubscriber());
        // The subscription is read after execute and added to the composite, so detachView cancels
        // a removal that is still pending.
        subscription.add(reqRemoveTravelUseCase.getSubscription());
    }

    public void saveVLOUser(VLOUser user) {
        getModel().setUser(user);
    }


    /**
     * The model's user must be set before this call, for example through saveVLOUser. If the
     * stored user is "u1" and the model's user is "u1", this is the own home (false); if the
     * model's user is "u2", it is view mode (true).
     */
    public void initUserHomeViewMode() {

        VLOUser user = vloLocalStorage.getCurrentUser();

        if (user.userId.equals(getModel().getUser().userId)) {
            getModel().setUserHomeViewMode(false);
        } else {
            getModel().setUserHomeViewMode(true);
        }
    }

    public void loadGcmClickedInvitation() {

        // Uses the server id stored by the NOTI_ACTION_INVITED handler. Each invitation whose
        // travel matches opens in invitation mode.
        if (getModel().getTravelInvitationList().size() > 0) {
            for (int i = 0; i < getModel().getTravelInvitationList().size(); i++) {
                if (getModel().getServerId().equals(getModel().getTravelInvitationList().get(i).travel.serverId)) {
                    getView().moveVLOTimelineFragmentForInvitation(getModel().getTravelInvitationList().get(i), VLOTimelineFragment.Type.VLOTimelineInvitationMode,
                            getModel().getUser());
                }
            }
        }
    }


    public void loadGcmClickedInviteAccept() {
        // Matches the stored server id against the travel list and opens each match in normal
        // timeline mode.
        if (getModel().getTravelList().size() > 0) {
            for (int i = 0; i < getModel().getTravelList().size(); i++) {
                if (getModel().getServerId().equals(getModel().getTravelList().get(i).serverId)) {
                    getView().moveVLOTimelineFragmentForTravel(getModel().getTravelList().get(i), VLOTimelineFragment.Type.VLOTimelineNormalMode,
                            getModel().getUser());
                }
            }
        }
    }


}
