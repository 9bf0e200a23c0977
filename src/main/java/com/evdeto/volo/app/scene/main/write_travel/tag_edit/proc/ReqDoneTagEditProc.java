/*
 * Handles the end of the tag-save stream for the tag edit screen. getSubscriber hands out a fresh
 * Subscriber. Whether the stream fails or completes, the Subscriber hides loading and moves the
 * view to the timeline, so the user leaves the screen either way.
 */
package com.evdeto.volo.app.scene.main.write_travel.tag_edit.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.main.write_travel.tag_edit.VLOTagEditPresentationModel;
import com.evdeto.volo.app.scene.main.write_travel.tag_edit.VLOTagEditPresenter;
import com.evdeto.volo.app.scene.main.write_travel.tag_edit.VLOTagEditView;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqDoneTagEditProc extends BaseProc<VLOTagEditView, VLOTagEditPresenter, VLOTagEditPresentationModel, ReqDoneTagEditProc.Subscriber> {

    public ReqDoneTagEditProc(VLOTagEditPresenter presenter) {
        super(presenter);
    }

    @Override
    public Subscriber getSubscriber() {
        return new Subscriber();
    }

    @RxLogSubscriber
    public class Subscriber extends BaseSubscriber<Void> {

        /**
         * A failure is only printed; the user is not told and still moves on to the timeline, as
         * on success.
         */
        @Override
        public void onError(Throwable e) {
            unsubscribe();

            printStackTrace(e);

            if (isViewAttached()) {
                getView().hideLoading();
                getView().moveTimelineFragment();
            }
        }

        @Override
        public void onCompleted() {
            unsubscribe();

            if (isViewAttached()) {
                getView().hideLoading();
                getView().moveTimelineFragment();
            }
        }

        @Override
        public void onNext(Void aVoid) {
            // The stream carries no values, so there is nothing to render here.
            if (! isViewAttached()) {
                return;
            }
        }
    }
}
