/*
 * Finishes a timeline sync. On completion, the model's travel is pushed to the view and the sync
 * button stops rotating. On error, a SyncAlreadyDoingException is ignored. Any other error resets
 * the sync state, both in ReqSyncTimelineUseCase and in the model's travel through the sync
 * manager. For VLOException and network errors it also reloads the timeline list, and it hides the
 * loading bar and stops the rotation.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresentationModel;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresenter;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineView;
import com.evdeto.volo.exception.SyncAlreadyDoingException;
import com.evdeto.volo.exception.VLOException;
import com.evdeto.volo.repository.helper.sync.timeline.VLOSyncManager;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqSyncTimelineProc extends BaseProc<VLOTimelineView,
        VLOTimelinePresenter,
        VLOTimelinePresentationModel,
        ReqSyncTimelineProc.Subscriber> {

    private final VLOSyncManager vloSyncManager;

    public ReqSyncTimelineProc(VLOTimelinePresenter presenter) {
        super(presenter);

        // The sync manager is fetched once from the application when the proc is built.
        vloSyncManager = VoloApplication.getVloSyncManager();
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

            if(isViewAttached()) {
                getView().updateTravel(getModel().getTravel());
                getView().stopRotationAniSyncTitleButton();
            }
        }

        @Override
        public void onError(Throwable e) {
            printStackTrace(e);
            unsubscribe();

            // A concurrent-sync error leaves the sync state, the list and the view untouched.
            if(e instanceof SyncAlreadyDoingException){

            }else{
                // Covers app-level errors plus an unresolved host or a socket timeout. For these
                // the presenter reloads the timeline list before the state is reset.
                if(e instanceof VLOException
                        || e instanceof UnknownHostException
                        || e instanceof SocketTimeoutException){
                    if(isViewAttached()){
                        getPresenter().loadTimelineList();
                    }
                }

                // Both resets run whether or not the view is attached. Only the view updates below
                // depend on attachment.
                ReqSyncTimelineUseCase.resetSyncState();
                vloSyncManager.resetSyncStateInTravel(getModel().getTravel());

                if(isViewAttached()) {
                    getView().hideLoadingBar();
                    getView().stopRotationAniSyncTitleButton();
                }
            }
        }

        @Override
        public void onNext(Void none) {
        }
    }
}
