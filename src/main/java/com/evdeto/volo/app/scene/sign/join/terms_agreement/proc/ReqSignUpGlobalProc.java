/*
 * Connects the join screen to the sign-up stream and turns how that stream ends into view updates.
 * On completion it hides the loading bar and moves to the main screen. On error it logs the stack
 * trace, hides the bar and shows a network-error toast. onNext is empty because the stream emits
 * no values.
 */
package com.evdeto.volo.app.scene.sign.join.terms_agreement.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.sign.join.join.VLOJoinPresentationModel;
import com.evdeto.volo.app.scene.sign.join.join.VLOJoinPresenter;
import com.evdeto.volo.app.scene.sign.join.join.VLOJoinView;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqSignUpGlobalProc extends BaseProc<VLOJoinView, VLOJoinPresenter, VLOJoinPresentationModel,
        ReqSignUpGlobalProc.Subscriber> {
    public ReqSignUpGlobalProc(VLOJoinPresenter presenter) {
        super(presenter);
    }

    @Override
    public ReqSignUpGlobalProc.Subscriber getSubscriber() {
        return new ReqSignUpGlobalProc.Subscriber();
    }

    @RxLogSubscriber
    public class Subscriber extends BaseSubscriber<Void> {
        @Override
        public void onCompleted() {
            // Unsubscribing happens before the view check, and the view is called only while
            // isViewAttached() reports one.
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

        @Override
        public void onNext(Void value) {
        }
    }
}
