/*
 * Handles the outcome of a travel-authors request. On completion, the view moves to the travel
 * list for the model's user. On error, the stack trace is printed and an error dialog is shown
 * using the error title and invitation error strings. Emitted items are ignored. Every view call
 * first checks that the view is still attached.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresentationModel;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresenter;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineView;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqTravelAuthorsPutProc extends BaseProc<VLOTimelineView,
        VLOTimelinePresenter,
        VLOTimelinePresentationModel,
        ReqTravelAuthorsPutProc.Subscriber> {

    public ReqTravelAuthorsPutProc(VLOTimelinePresenter presenter) {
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

            if(isViewAttached()){
                // The model's user is passed along so the travel list screen opens for that user.
                getView().moveTravelListFragment(getModel().getUser());
            }
        }

        @Override
        public void onError(Throwable e) {
            unsubscribe();
            printStackTrace(e);

            if(isViewAttached()){
                // Both texts are resolved from string resources through the subscriber's context
                // at the moment the error arrives.
                getView().showErrorDialog(
                        getContext().getString(R.string.error_title),
                        getContext().getString(R.string.error_invitation));
            }
        }

        @Override
        public void onNext(Void none) {

            if(isViewAttached()){
            }
        }

    }
}
