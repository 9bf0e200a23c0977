/*
 * Screen actions for login: loading indicator, error messages and moving to the main screen.
 */
package com.evdeto.volo.app.scene.sign.login.login;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

public interface VLOLoginView extends BaseView {
    void showLoading();
    void hideLoading();
    void showErrorMsg(String msg);
    void moveMain();
}
