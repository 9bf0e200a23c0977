/*
 * Decides what the travel list screen does once a travel list load completes. If the model was
 * reloaded from local data, it renders the header and item list and asks the presenter to load the
 * item list again with false. Otherwise it hides the loading bar and either renders the list or,
 * when a travel server id is stored in preferences, hands that id to the model, asks the presenter
 * to accept the invitation and clears the stored id. Errors only log and hide the loading bar.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.main.user_home.travel_list.VLOTravelListPresentationModel;
import com.evdeto.volo.app.scene.main.user_home.travel_list.VLOTravelListPresenter;
import com.evdeto.volo.app.scene.main.user_home.travel_list.VLOTravelListView;
import com.evdeto.volo.repository.data.VLOPreference;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqLoadTravelListProc extends BaseProc<
        VLOTravelListView, VLOTravelListPresenter,
        VLOTravelListPresentationModel, ReqLoadTravelListProc.Subscriber> {


    public ReqLoadTravelListProc(VLOTravelListPresenter presenter) {
        super(presenter);
    }

    @Override
    public Subscriber getSubscriber() {
        return new Subscriber();
    }

    @RxLogSubscriber
    public class Subscriber extends BaseSubscriber<Void> {

        @Override
        public void onCompleted() {
            unsubscribe();

            if(!isViewAttached()) return;

            // In the local-reload branch the loading bar stays visible while the follow-up load
            // with false runs.
            if(getModel().isReloadedLocal()) {
                loadTravelList();
                getPresenter().loadTravelItemList(false);
            } else {
                getView().hideLoadingBar();

                // An empty stored id means no pending invitation, so the list is rendered; any
                // other value moves to the timeline instead.
                if(VLOPreference.getInstance().getString("p.travel.server.id").equals("")) {
                    loadTravelList();
                } else {
                    moveTimeLine();
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            unsubscribe();

            printStackTrace(e);

            if(!isViewAttached()) return;

            getView().hideLoadingBar();
        }

        @Override
        public void onNext(Void aVoid) {

        }
    }

    /**
     * Renders from the model, then handles a pending notification-opened invitation once.
     */
    private void loadTravelList() {
        if(getModel().getTravelBaseItemList().size() == 0) {
        }

        getView().renderHeaderItem(getModel().getHeaderItem());
        getView().renderTravelItemList(getModel().getTravelBaseItemList());

        if(getModel().isGcmMoveInvitation()) {
            getPresenter().loadGcmClickedInvitation();

            // The flag is reset after the presenter call so later renders do not load the
            // invitation again.
            getModel().setGcmMoveInvitation(false);
        }
    }

    private void moveTimeLine() {
        // The model gets the id before the presenter call that handles the accept.
        getModel().setServerId(VLOPreference.getInstance().getString("p.travel.server.id"));

        getPresenter().loadGcmClickedInviteAccept();

        // Resetting the id to an empty string makes the next completion render the list rather
        // than accept again.
        VLOPreference.getInstance().putString("p.travel.server.id", "");

    }
}
