/*
 * Contract the join screen fulfils: field and general error messages, loading bar on and off, and
 * moves to terms agreement or to main.
 */
package com.evdeto.volo.app.scene.sign.join.join;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

public interface VLOJoinView extends BaseView {
    void joinFieldInfoError(String message);
    void showErrorMsg(String message);

    void showLoadingBar();
    void hideLoadingBar();

    void moveTermsAgreementFragment();
    void moveMain();
}
