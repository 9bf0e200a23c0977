/*
 * Subscribes to the Facebook join stream and turns its end into screen changes: completion hides
 * the loading bar and moves to the main screen, while an error hides it and shows a network toast.
 * Each callback unsubscribes first and touches the view only while it is still attached, since the
 * screen may be gone when the request ends.
 */
package com.evdeto.volo.app.scene.sign.join.terms_agreement.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.sign.join.join.VLOJoinPresentationModel;
import com.evdeto.volo.app.scene.sign.join.join.VLOJoinPresenter;
import com.evdeto.volo.app.scene.sign.join.join.VLOJoinView;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqAuthFacebookGlobalProc extends BaseProc<VLOJoinView, VLOJoinPresenter, VLOJoinPresentationModel, ReqAuthFacebookGlobalProc.Subscriber> {

    public ReqAuthFacebookGlobalProc(VLOJoinPresenter presenter) {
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

            if (isViewAttached()) {
                getView().hideLoadingBar();
                getView().moveMain();
            }
        }

        @Override
        public void onError(Throwable e) {
            unsubscribe();
            printStackTrace(e);

            if (isViewAttached()) {
                getView().hideLoadingBar();
                VLOUtility.showNetworkExceptionToast(e);
            }
        }

        /**
         * The stream carries Void, so only completion and error matter.
         */
        @Override
        public void onNext(Void avoid) {
        }
    }
}
