/*
 * Drives sign-up on the terms agreement screen. signUp shows the loading indicator, then starts
 * one of two requests depending on facebookId, each with its own Proc subscriber built around this
 * presenter. The running use cases are kept in fields so that detachView can unsubscribe them.
 */
package com.evdeto.volo.app.scene.sign.join.terms_agreement;

import com.evdeto.volo.app.scene.sign.join.terms_agreement.proc.ReqAuthFacebookProc;
import com.evdeto.volo.app.scene.sign.join.terms_agreement.proc.ReqAuthFacebookUseCase;
import com.evdeto.volo.app.scene.sign.join.terms_agreement.proc.ReqSignUpProc;
import com.evdeto.volo.app.scene.sign.join.terms_agreement.proc.ReqSignUpUseCase;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;
import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

public class VLOTermsAgreementPresenter extends BasePresenter<VLOTermsAgreementView, VLOTermsAgreementPresentationModel> {

    private UseCase reqAuthFacebookUseCase;
    private UseCase reqSignUpUseCase;

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);

        // Stops a running Facebook or email sign-up request when the view detaches.
        if(reqAuthFacebookUseCase != null) {
            reqAuthFacebookUseCase.unsubscribe();
        }
        if(reqSignUpUseCase != null) {
            reqSignUpUseCase.unsubscribe();
        }
    }

    @Override
    protected VLOTermsAgreementPresentationModel createModel() {
        return new VLOTermsAgreementPresentationModel();
    }

    public void signUp(String facebookId, String facebookToken, String name, String email, String password) {

        // Skipped when no view is attached, but the request still starts.
        if(isViewAttached()) {
            getView().showLoading();
        }

        // A non-null facebookId takes this path with all five values; null sends only name, email
        // and password to ReqSignUpUseCase.
        if(facebookId != null) {
            // Each call replaces the stored use case, so detachView reaches only the latest
            // request of each kind.
            reqAuthFacebookUseCase = new ReqAuthFacebookUseCase(getContext(), facebookId, facebookToken, name, email, password);
            reqAuthFacebookUseCase.execute(new ReqAuthFacebookProc(this).getSubscriber());
        } else {
            reqSignUpUseCase = new ReqSignUpUseCase(getContext(), name, email, password);
            reqSignUpUseCase.execute(new ReqSignUpProc(this).getSubscriber());
        }
    }
}
