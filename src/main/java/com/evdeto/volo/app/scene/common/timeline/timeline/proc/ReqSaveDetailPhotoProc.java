/*
 * Closes out a detail-photo save. The single emitted Runnable is run, and then the loading bar is
 * hidden. Completion and error only hide the loading bar. Every handler checks first that the view
 * is still attached.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresentationModel;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresenter;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineView;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqSaveDetailPhotoProc extends BaseProc<VLOTimelineView,
        VLOTimelinePresenter,
        VLOTimelinePresentationModel,
        ReqSaveDetailPhotoProc.Subscriber> {

    public ReqSaveDetailPhotoProc(VLOTimelinePresenter presenter) {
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

            if (isViewAttached()) {
                getView().hideLoadingBar();
            }
        }

        @Override
        public void onError(Throwable e) {
            unsubscribe();
            printStackTrace(e);

            if (isViewAttached()) {
                getView().hideLoadingBar();
            }
        }

        @Override
        public void onNext(Runnable on) {
            // Unsubscribing here may stop the later onCompleted from arriving, so this handler
            // hides the loading bar itself rather than relying on completion.
            unsubscribe();

            if (isViewAttached()) {
                // The caller's callback runs before the loading bar is hidden, and only while the
                // view is attached.
                on.run();
                getView().hideLoadingBar();
            }
        }
    }
}
