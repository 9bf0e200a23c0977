/*
 * Subscriber side for a Void use case on the discover screen. A new Subscriber is handed out per
 * call to getSubscriber. On completion it opens the timeline fragment in normal mode for the
 * travel stored in the model, passing the travel's first user. Errors are printed and the
 * subscription is dropped.
 */
package com.evdeto.volo.app.scene.main.home.discover.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineFragment;
import com.evdeto.volo.app.scene.main.home.discover.VLODiscoverPresentationModel;
import com.evdeto.volo.app.scene.main.home.discover.VLODiscoverPresenter;
import com.evdeto.volo.app.scene.main.home.discover.VLODiscoverView;
import com.evdeto.volo.exception.SyncAlreadyDoingException;
import com.evdeto.volo.exception.VLOException;
import com.evdeto.volo.repository.helper.sync.timeline.VLOSyncManager;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqGetTravelProc extends BaseProc<VLODiscoverView, VLODiscoverPresenter, VLODiscoverPresentationModel, ReqGetTravelProc.Subscriber> {
    private final VLOSyncManager vloSyncManager = VoloApplication.getVloSyncManager();

    public ReqGetTravelProc(VLODiscoverPresenter presenter) {
        super(presenter);
    }

    @Override
    public Subscriber getSubscriber() {
        // A fresh instance is returned on each call, so every execution gets its own subscriber
        // and its own unsubscribe.
        return new Subscriber();
    }

    @RxLogSubscriber
    public class Subscriber extends BaseSubscriber<Void> {
        @Override
        public void onCompleted() {
            unsubscribe();

            if(isViewAttached()) {
                // This requires the model's travel to be set and its users list to be non-empty;
                // get(0) on an empty list throws IndexOutOfBoundsException.
                getView().moveVLOTimelineFragmentForTravel(getModel().getTravel(), VLOTimelineFragment.Type.VLOTimelineNormalMode, getModel().getTravel().users.get(0));
            }
        }

        @Override
        public void onError(Throwable e) {
            // The stack trace is printed before any branching, so every error kind is recorded the
            // same way.
            printStackTrace(e);
            unsubscribe();
            if(e instanceof SyncAlreadyDoingException) {
            } else if(e instanceof VLOException || e instanceof UnknownHostException || e instanceof SocketTimeoutException) {
                if (isViewAttached()) {
                }
            } else {
                if (isViewAttached()) {
                }
            }
        }

        @Override
        public void onNext(Void aVoid) {
        }
    }
}
