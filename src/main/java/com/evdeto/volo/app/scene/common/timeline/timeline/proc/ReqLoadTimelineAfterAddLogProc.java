/*
 * Handles the end of the timeline reload that follows adding a log, finishing the model's item
 * list and showing it.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresentationModel;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresenter;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineView;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqLoadTimelineAfterAddLogProc extends BaseProc<VLOTimelineView,
        VLOTimelinePresenter, VLOTimelinePresentationModel, ReqLoadTimelineAfterAddLogProc.Subscriber> {

    public ReqLoadTimelineAfterAddLogProc(VLOTimelinePresenter presenter) {
        super(presenter);
    }

    @Override
    public Subscriber getSubscriber() {
        return new Subscriber();
    }

    /**
     * On completion, if the view is still attached, an empty item list gets a single empty item. A
     * non-empty one gets tag, like-sum, profile and footer items appended in that order. The list
     * is then rendered and a GET sync of the timeline is started. Errors are only printed.
     */
    @RxLogSubscriber
    public class Subscriber extends BaseSubscriber<Void> {

        @Override
        public void onCompleted() {
            // Unsubscribes before the view check, so the subscription is released even when the
            // view is gone.
            unsubscribe();

            if (isViewAttached()) {
                if(getModel().getTimelineBaseItemList().size() == 0) {
                    getModel().addEmptyItem();
                } else {
                    getModel().addTagItem();
                    getModel().addLikeSumItem();
                    getModel().addProfileItem();
                    getModel().addFooterItem();
                }

                getView().renderTimelineBaseItemList(getModel().getTimelineBaseItemList());
                getPresenter().syncTimelineList(ReqSyncTimelineUseCase.SYNC_TYPE.GET);
            }
        }

        @Override
        public void onError(Throwable e) {
            unsubscribe();
            printStackTrace(e);

            if (isViewAttached()) {

            }
        }

        @Override
        public void onNext(Void aVoid) {

        }
    }
}
