/*
 * Finishes loading the timeline in view mode. On completion, if the view is attached, it adds
 * either an empty-state item or the tag, like-sum, profile and footer items to the model's list.
 * It then hides the loading bar and renders the list. No sync is requested here. On error, it logs
 * the error and, if the view is still attached, shows a network exception toast.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresentationModel;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresenter;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineView;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqLoadTimelineForViewModeProc extends BaseProc<VLOTimelineView, VLOTimelinePresenter, VLOTimelinePresentationModel, ReqLoadTimelineForViewModeProc.Subscriber> {

    public ReqLoadTimelineForViewModeProc(VLOTimelinePresenter presenter) {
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
            if (isViewAttached()) {

                // An empty list gets only the empty item. A non-empty list gets the four extra
                // items, in this order.
                if (getModel().getTimelineBaseItemList().size() == 0) {
                    getModel().addEmptyItem();
                } else {
                    getModel().addTagItem();
                    getModel().addLikeSumItem();
                    getModel().addProfileItem();
                    getModel().addFooterItem();
                }

                // The loading bar is hidden before the list is rendered, and only when the view is
                // attached.
                getView().hideLoadingBar();

                getView().renderTimelineBaseItemList(getModel().getTimelineBaseItemList());
            }
        }

        @Override
        public void onError(Throwable e) {
            printStackTrace(e);
            this.unsubscribe();

            if (isViewAttached()) {
                // The toast is shown only while a view is attached.
                VLOUtility.showNetworkExceptionToast(e);
            }
        }

        @Override
        public void onNext(Void avoid) {
            // Any emitted value ends the subscription at once.
            this.unsubscribe();

            if (isViewAttached()) {

            }
        }
    }
}
