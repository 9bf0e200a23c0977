/*
 * Subscriber side of the travel-update request on the timeline screen. It ignores items and
 * unsubscribes itself when the stream completes or fails, and prints the stack trace on failure.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresentationModel;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresenter;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineView;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqUpdateTravelProc extends BaseProc<VLOTimelineView, VLOTimelinePresenter, VLOTimelinePresentationModel, ReqUpdateTravelProc.Subscriber> {

    public ReqUpdateTravelProc(VLOTimelinePresenter presenter) {
        super(presenter);
    }

    @Override
    public Subscriber getSubscriber() {
        return new Subscriber();
    }

    /**
     * Frodo's annotation logs this subscriber's Rx events.
     */
    @RxLogSubscriber
    public class Subscriber extends BaseSubscriber<Void> {

        @Override
        public void onCompleted() {
            // Unsubscribing on completion releases the subscription as soon as the stream ends.
            unsubscribe();
        }

        @Override
        public void onError(Throwable e) {
            printStackTrace(e);
            unsubscribe();
        }

        @Override
        public void onNext(Void aVoid) {

        }
    }
}
