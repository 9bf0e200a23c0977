/*
 * Consumes the timeline-loading use case. Because the stream carries no values, all the work
 * happens on completion. There the model's item list is decorated: an empty list gets an
 * empty-state item, and a non-empty one gets tag, like-sum, profile and footer items. Then the
 * cover item and the item list are handed to the view. On error it only unsubscribes and prints
 * the stack trace, so the view is not updated.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresentationModel;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresenter;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineView;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqLoadTimelineProc extends BaseProc<VLOTimelineView, VLOTimelinePresenter, VLOTimelinePresentationModel, ReqLoadTimelineProc.Subscriber> {

    public ReqLoadTimelineProc(VLOTimelinePresenter presenter) {
        super(presenter);
    }

    @Override
    public ReqLoadTimelineProc.Subscriber getSubscriber() {
        return new ReqLoadTimelineProc.Subscriber();
    }

    @RxLogSubscriber
    public class Subscriber extends BaseSubscriber<Void> {

        @Override
        public void onNext(Void aVoid) {
        }

        @Override
        public void onCompleted() {
            unsubscribe();

            // This size check needs the use case to have set the item list first; the model's add
            // calls run in the order written.
            if (getModel().getTimelineBaseItemList().size() == 0) {
                getModel().addEmptyItem();

            } else {
                getModel().addTagItem();
                getModel().addLikeSumItem();
                getModel().addProfileItem();
                getModel().addFooterItem();
            }

            getView().renderTimelineCoverItem(getModel().getTimelineHeaderCoverItem());
            getView().renderTimelineBaseItemList(getModel().getTimelineBaseItemList());

        }

        @Override
        public void onError(Throwable e) {
            // Errors are only logged; the attached-view check has no body, so nothing is rendered.
            unsubscribe();
            printStackTrace(e);

            if(isViewAttached()) {
            }
        }
    }
}
