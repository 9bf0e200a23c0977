/*
 * Reacts to the decision on whether a travel opens in view mode. The presenter saves and reloads
 * that mode first. A true value then starts a view-mode load from the first page, and a false
 * value starts a write-mode load. Errors are only logged.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresentationModel;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresenter;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineView;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqLoadTravelWithServerIdProc extends BaseProc<VLOTimelineView, VLOTimelinePresenter, VLOTimelinePresentationModel, ReqLoadTravelWithServerIdProc.Subscriber> {

    public ReqLoadTravelWithServerIdProc(VLOTimelinePresenter presenter) {
        super(presenter);
    }

    @Override
    public ReqLoadTravelWithServerIdProc.Subscriber getSubscriber() {
        return new ReqLoadTravelWithServerIdProc.Subscriber();
    }

    @RxLogSubscriber
    public class Subscriber extends BaseSubscriber<Boolean> {
        @Override
        public void onNext(Boolean aBoolean) {
            // Unsubscribes on the first value, so one value is all that is handled.
            unsubscribe();

            // The mode is saved and reloaded before the timeline load starts.
            getPresenter().saveViewMode(aBoolean);
            getPresenter().loadViewMode();

            if(aBoolean) {
                // A null `sinceId` asks the server for the first page.
                getPresenter().loadTimelineForViewModeWithSinceId(null);
            } else {
                getPresenter().loadTimelineForWriteMode();
            }
        }

        @Override
        public void onCompleted() {
            unsubscribe();
        }

        @Override
        public void onError(Throwable e) {
            unsubscribe();
            printStackTrace(e);
        }
    }
}
