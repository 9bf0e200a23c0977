/*
 * Handles the outcome of a request to remove a like from a timeline entry. Success items are
 * ignored, and completion does no view work. On error it prints the stack trace and, if a view is
 * attached, asks the view to refresh the whole timeline list.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresentationModel;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresenter;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineView;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqDisLikeToTimelineCellProc extends BaseProc<VLOTimelineView, VLOTimelinePresenter, VLOTimelinePresentationModel, ReqDisLikeToTimelineCellProc.Subscriber> {

    public ReqDisLikeToTimelineCellProc(VLOTimelinePresenter presenter) { super(presenter); }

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
            // Unsubscribes before printing the trace, which is the reverse of the edit and
            // add-below subscribers.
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
