/*
 * Keeps the typed email in its model and runs the find-password request for
 * VLOFindPasswordFragment. findPasswordWithEmail shows loading when a view is attached, then
 * starts a new ReqFindPasswordUseCase built from the model, with a subscriber from
 * ReqFindPasswordProc. detachView unsubscribes the most recently started use case.
 */
package com.evdeto.volo.app.scene.sign.login.find_password;

import com.evdeto.volo.app.scene.sign.login.find_password.proc.ReqFindPasswordProc;
import com.evdeto.volo.app.scene.sign.login.find_password.proc.ReqFindPasswordUseCase;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;
import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

/**
 * VLO
 * Class: VLOFindPasswordPresenter.java
 * <p/>
 * Description: 비밀번호 찾기 화면 Presenter
 */
public class VLOFindPasswordPresenter extends BasePresenter<VLOFindPasswordView, VLOFindPasswordPresentationModel> {

    private UseCase reqFindPasswordUseCase;

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);

        // The field is null until the first request, so detaching before any send skips the
        // unsubscribe.
        if (reqFindPasswordUseCase != null) {
            reqFindPasswordUseCase.unsubscribe();
        }
    }

    @Override
    protected VLOFindPasswordPresentationModel createModel() {
        return new VLOFindPasswordPresentationModel();
    }

    // 사용자 이메일 저장
    public void saveEmail(String email) {
        getModel().setEmail(email);
    }

    // 입력 이메일로 비밀번호 찾기 요청
    public void findPasswordWithEmail() {
        if (isViewAttached()) {
            getView().showLoading();
        }

        // Each call replaces the field, so only the latest request is unsubscribed on detach.
        reqFindPasswordUseCase = new ReqFindPasswordUseCase(getContext(), getModel());
        reqFindPasswordUseCase.execute(new ReqFindPasswordProc(this).getSubscriber());
    }
}
