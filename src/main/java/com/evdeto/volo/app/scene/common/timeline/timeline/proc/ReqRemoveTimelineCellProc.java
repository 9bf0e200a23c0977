/*
 * Finishes a timeline cell removal by rebuilding the trailing items of the shared model's timeline
 * list and handing the list to the view. The subscriber gets no items. All the work runs in
 * onCompleted, which reads the list that ReqRemoveTimelineCellUseCase has already stored in the
 * model. When the removal came from the user, it then asks the presenter for a GET sync.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.orhanobut.logger.Logger;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresentationModel;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresenter;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineView;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqRemoveTimelineCellProc extends BaseProc<VLOTimelineView,
        VLOTimelinePresenter,
        VLOTimelinePresentationModel,
        ReqRemoveTimelineCellProc.Subscriber> {

    public ReqRemoveTimelineCellProc(VLOTimelinePresenter presenter) {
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
            unsubscribe();

            // The view can detach before the stream ends; if so, no items are added, nothing is
            // rendered and no sync is started.
            if(isViewAttached()) {
                Logger.i("getModel().getTimelineBaseItemList().size() : " + getModel().getTimelineBaseItemList().size());
                // An empty list gets only the empty placeholder item. Otherwise the tag, like-sum,
                // profile and footer items are added, in that order.
                if(getModel().getTimelineBaseItemList().size() == 0){
                    getModel().addEmptyItem();
                }else{
                    getModel().addTagItem();
                    getModel().addLikeSumItem();
                    getModel().addProfileItem();
                    getModel().addFooterItem();
                }
                getView().renderTimelineBaseItemList(getModel().getTimelineBaseItemList());

                // The use case constructor sets this flag from its isUserAction argument, so only
                // user-initiated removals trigger the follow-up sync.
                if(getModel().isUserActionRemoveTimeline()){
                    getPresenter().syncTimelineList(ReqSyncTimelineUseCase.SYNC_TYPE.GET);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            unsubscribe();
            printStackTrace(e);

            if(isViewAttached()) {

            }
        }

        @Override
        public void onNext(Void none) {}

    }
}
