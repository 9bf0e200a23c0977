/*
 * Handles the outcome of a request to like a timeline entry, in the same way as the dislike
 * handler. Items are Void and ignored, and completion does no view work. On error it prints the
 * stack trace and refreshes the timeline list if a view is still attached.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresentationModel;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresenter;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineView;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqLikeToTimelineCellProc extends BaseProc<VLOTimelineView, VLOTimelinePresenter, VLOTimelinePresentationModel, ReqLikeToTimelineCellProc.Subscriber> {

    public ReqLikeToTimelineCellProc(VLOTimelinePresenter presenter) { super(presenter); }

    @Override
    public Subscriber getSubscriber() {
        return new Subscriber();
    }

    @RxLogSubscriber
    public class Subscriber extends BaseSubscriber<Void> {

        @Override
        public void onCompleted() {
            unsubscribe();
            if (isViewAttached()) {

            }
        }

        @Override
        public void onError(Throwable e) {
            // Unsubscribes before printing the trace, and the list refresh runs only while a view
            // is attached.
            unsubscribe();
            printStackTrace(e);
            if (isViewAttached()) {
                getView().notifyDataSetChangedTimelineList();
            }
        }

        @Override
        public void onNext(Void success) {

        }
    }
}
