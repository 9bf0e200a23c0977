/*
 * Finishes the timeline reload that runs after the log order has changed. Once the use case has
 * rebuilt the model's item list and completed, the subscriber adds either an empty-state item or
 * the tag, like-sum, profile and footer items. It then passes the list to the view and asks the
 * presenter for a GET sync.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresentationModel;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresenter;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineView;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqLoadTimelineAfterOrderChangeLogProc extends BaseProc<VLOTimelineView, VLOTimelinePresenter, VLOTimelinePresentationModel, ReqLoadTimelineAfterOrderChangeLogProc.Subscriber> {

    public ReqLoadTimelineAfterOrderChangeLogProc(VLOTimelinePresenter presenter) {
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
            // When the view is detached, nothing is added, rendered or synced.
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
