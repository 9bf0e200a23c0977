/*
 * Finishes the timeline after a photo log is added, once the reload completes, by completing the
 * model's item list and displaying it.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresentationModel;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresenter;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineView;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqLoadTimelineAfterAddPhotoLogProc extends BaseProc<VLOTimelineView,
        VLOTimelinePresenter, VLOTimelinePresentationModel, ReqLoadTimelineAfterAddPhotoLogProc.Subscriber> {

    public ReqLoadTimelineAfterAddPhotoLogProc(VLOTimelinePresenter presenter) {
        super(presenter);
    }

    @Override
    public Subscriber getSubscriber() {
        return new Subscriber();
    }

    /**
     * When the view is attached at completion, an empty list receives one empty item. A non-empty
     * list receives tag, like-sum, profile and footer items in that order. Rendering and a
     * timeline sync of type GET follow. An error is only printed.
     */
    @RxLogSubscriber
    public class Subscriber extends BaseSubscriber<Void> {

        @Override
        public void onCompleted() {
            // Unsubscribing happens before the view check, so it runs whether or not the view is
            // attached.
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

        /**
         * No values are handled here; only completion and error drive this subscriber.
         */
        @Override
        public void onNext(Void aVoid) {

        }
    }

}
