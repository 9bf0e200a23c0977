/*
 * Reacts to the end of the profile update request. Each subscriber unsubscribes itself as soon as
 * the stream completes or fails. Then, only while a view is still attached, it hides the loading
 * indicator and either passes the model's user to doneUpdateProfile or shows a network error
 * toast. Emitted items carry no data and are ignored.
 */
package com.evdeto.volo.app.scene.main.user_home.profile_editor.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.main.user_home.profile_editor.VLOProfileEditorPresentationModel;
import com.evdeto.volo.app.scene.main.user_home.profile_editor.VLOProfileEditorPresenter;
import com.evdeto.volo.app.scene.main.user_home.profile_editor.VLOProfileEditorView;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqDoneUpdateProfileProc extends BaseProc<VLOProfileEditorView, VLOProfileEditorPresenter, VLOProfileEditorPresentationModel, ReqDoneUpdateProfileProc.Subscriber> {

    public ReqDoneUpdateProfileProc(VLOProfileEditorPresenter presenter) {
        super(presenter);
    }

    /**
     * Returns a fresh subscriber on each call, since each one unsubscribes itself after one run.
     */
    @Override
    public ReqDoneUpdateProfileProc.Subscriber getSubscriber() {
        return new ReqDoneUpdateProfileProc.Subscriber();
    }

    @RxLogSubscriber
    public class Subscriber extends BaseSubscriber<Void> {

        @Override
        public void onCompleted() {
            unsubscribe();

            // The view can detach while the request is running; the check keeps the callbacks from
            // reaching a view that is gone.
            if (isViewAttached()) {
                getView().hideLoading();
                getView().doneUpdateProfile(getModel().getUser());
            }
        }

        @Override
        public void onError(Throwable e) {
            unsubscribe();
            printStackTrace(e);

            if (isViewAttached()) {
                getView().hideLoading();
                VLOUtility.showNetworkExceptionToast(e);
            }
        }

        @Override
        public void onNext(Void response) {

        }
    }
}
