/*
 * Runs the Runnable emitted by ReqSaveFetchedPhotoUseCase once the fetched photo has been saved,
 * but only while the view is attached. Errors are printed. Completion and error leave the view
 * unchanged.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresentationModel;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresenter;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineView;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqSaveFetchedPhotoProc extends BaseProc<VLOTimelineView,
        VLOTimelinePresenter,
        VLOTimelinePresentationModel,
        ReqSaveFetchedPhotoProc.Subscriber> {

    public ReqSaveFetchedPhotoProc(VLOTimelinePresenter presenter) {
        super(presenter);
    }

    @Override
    public Subscriber getSubscriber() {
        return new Subscriber();
    }

    @RxLogSubscriber
    public class Subscriber extends BaseSubscriber<Runnable> {

        @Override
        public void onCompleted() {
            unsubscribe();

            if(isViewAttached()) {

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
        public void onNext(Runnable on) {
            // The use case emits a single Runnable, so the subscription is released before the
            // callback runs.
            unsubscribe();

            if(isViewAttached()) {
                // The callback runs on whichever thread delivers onNext.
                on.run();
            }
        }
    }
}
