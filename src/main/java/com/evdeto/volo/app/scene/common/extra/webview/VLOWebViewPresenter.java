/*
 * Presenter for the web view screen. It creates an empty VLOWebViewPresentationModel, and on
 * detachView it runs the base detach first, then unsubscribes reqSignUpUseCase if it is set.
 */
package com.evdeto.volo.app.scene.common.extra.webview;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;
import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

public class VLOWebViewPresenter extends BasePresenter<VLOWebViewView, VLOWebViewPresentationModel> {

    private UseCase reqSignUpUseCase;

    public VLOWebViewPresenter() {
        super();
    }

    @Override
    public void detachView(boolean isChangingConfiguration) {
        super.detachView(isChangingConfiguration);

        if(reqSignUpUseCase != null) reqSignUpUseCase.unsubscribe();
    }

    @Override
    protected VLOWebViewPresentationModel createModel() {
        return new VLOWebViewPresentationModel();
    }

}
