/*
 * Calls the presenter makes on the terms agreement screen: the loading indicator, success and
 * navigation, and error messages.
 */
package com.evdeto.volo.app.scene.sign.join.terms_agreement;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

public interface VLOTermsAgreementView extends BaseView {

    void showLoading();
    void hideLoading();

    void joinSuccess();
    void moveMain();

    void showError400(String errorMessage);
    void showError409(String errorMessage);
}
