/*
 * Reacts to the end of a login request by updating the login view. On completion it hides the
 * loading indicator and moves to the main screen. On error it hides loading and shows a network
 * error toast. Each subscriber unsubscribes itself first and calls the view only while one is
 * attached; onNext does nothing because the stream carries Void.
 */
package com.evdeto.volo.app.scene.sign.login.login.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.sign.login.login.VLOLoginPresentationModel;
import com.evdeto.volo.app.scene.sign.login.login.VLOLoginPresenter;
import com.evdeto.volo.app.scene.sign.login.login.VLOLoginView;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqLogInProc extends BaseProc<VLOLoginView, VLOLoginPresenter, VLOLoginPresentationModel, ReqLogInProc.Subscriber> {
    public ReqLogInProc(VLOLoginPresenter presenter) {
        super(presenter);
    }

    @Override
    public Subscriber getSubscriber() {
        // A fresh subscriber per request, since one that has unsubscribed itself cannot be
        // subscribed again.
        return new Subscriber();
    }

    @RxLogSubscriber
    public class Subscriber extends BaseSubscriber<Void> {
        @Override
        public void onCompleted() {
            this.unsubscribe();

            if (isViewAttached()) {
                getView().hideLoading();
                getView().moveMain();
            }
        }

        @Override
        public void onError(Throwable e) {
            this.unsubscribe();
            printStackTrace(e);

            if (isViewAttached()) {
                getView().hideLoading();
                VLOUtility.showNetworkExceptionToast(e);
            }
        }

        @Override
        public void onNext(Void entity) {

        }
    }
}
