/*
 * Finishes the timeline reload that runs after a log has been added or updated. Once the use case
 * has filled the model's item list and completed, the subscriber adds either an empty-state item
 * or the tag, like-sum, profile and footer items. It then renders the list and asks the presenter
 * for a GET sync.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresentationModel;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresenter;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineView;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqLoadTimelineAfterUpdateLogProc extends BaseProc<VLOTimelineView, VLOTimelinePresenter, VLOTimelinePresentationModel, ReqLoadTimelineAfterUpdateLogProc.Subscriber> {

    public ReqLoadTimelineAfterUpdateLogProc(VLOTimelinePresenter presenter) {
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
            this.unsubscribe();
            // When the view is detached, the model is left unchanged and nothing is rendered or
            // synced.
            if (isViewAttached()) {

                // An empty list gets only the empty item. A non-empty list gets the four extra
                // items, in this order, before it is rendered.
                if (getModel().getTimelineBaseItemList().size() == 0) {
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
            this.unsubscribe();
            printStackTrace(e);

            if (isViewAttached()) {
            }
        }

        @Override
        public void onNext(Void avoid) {
        }
    }
}
