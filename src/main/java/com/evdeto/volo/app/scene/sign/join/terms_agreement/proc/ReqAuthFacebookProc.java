/*
 * Connects the terms-agreement screen to the Facebook sign-in stream and turns how that stream
 * ends into view updates. On completion it hides the loading indicator and moves to the main
 * screen. On error it logs the stack trace, hides the indicator and shows a network-error toast.
 * onNext is empty because the stream carries no values.
 */
package com.evdeto.volo.app.scene.sign.join.terms_agreement.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.sign.join.terms_agreement.VLOTermsAgreementPresentationModel;
import com.evdeto.volo.app.scene.sign.join.terms_agreement.VLOTermsAgreementPresenter;
import com.evdeto.volo.app.scene.sign.join.terms_agreement.VLOTermsAgreementView;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqAuthFacebookProc extends BaseProc<VLOTermsAgreementView, VLOTermsAgreementPresenter, VLOTermsAgreementPresentationModel,
        ReqAuthFacebookProc.Subscriber> {
    public ReqAuthFacebookProc(VLOTermsAgreementPresenter presenter) {
        super(presenter);
    }
    @Override
    public Subscriber getSubscriber() {
        return new Subscriber();
    }

    @RxLogSubscriber
    public class Subscriber extends BaseSubscriber<Void>  {
        @Override
        public void onCompleted() {
            // Both terminal callbacks unsubscribe first. They touch the view only when
            // isViewAttached() is true, so a screen that has gone away gets no calls.
            unsubscribe();
            if (isViewAttached()) {
                getView().hideLoading();
                getView().moveMain();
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
        public void onNext(Void aVoid) {

        }
    }
}
