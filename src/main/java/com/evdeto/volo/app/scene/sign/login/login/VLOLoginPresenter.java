/*
 * Presenter for the login screen. It stores the typed email and password in its model and starts a
 * login request from that model. Each login call creates a new ReqLogInUseCase and subscribes a
 * ReqLogInProc subscriber to it. The latest use case is kept so that detaching the view can
 * unsubscribe it.
 */
package com.evdeto.volo.app.scene.sign.login.login;

import android.view.View;

import com.evdeto.volo.app.scene.sign.login.login.proc.ReqLogInProc;
import com.evdeto.volo.app.scene.sign.login.login.proc.ReqLogInUseCase;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;
import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;
import lib.amoeba.bootstrap.library.component.keyboard.KeyboardVisibility;

public class VLOLoginPresenter extends BasePresenter<VLOLoginView, VLOLoginPresentationModel> {

    /**
     * Holds only the most recent request, and stays null until login is first called.
     */
    private UseCase reqLoginUseCase;

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // The check covers a detach that happens before any login call.
        if (reqLoginUseCase != null) {
            reqLoginUseCase.unsubscribe();
        }
    }

    @Override
    protected VLOLoginPresentationModel createModel() {
        return new VLOLoginPresentationModel();
    }

    public void saveEmail(String email) {
        getModel().setEmail(email);
    }

    public void savePassword(String password) {
        getModel().setPassword(password);
    }

    public void login() {
        // The loading indicator appears only when a view is attached, but the request starts
        // either way.
        if(isViewAttached()) {
            getView().showLoading();
        }
        reqLoginUseCase = new ReqLogInUseCase(getContext(), getModel());
        reqLoginUseCase.execute(new ReqLogInProc(this).getSubscriber());
    }

    public void hideKeyboard(View view) {
        KeyboardVisibility.hideKeyboard(getContext(), view);
    }
}
