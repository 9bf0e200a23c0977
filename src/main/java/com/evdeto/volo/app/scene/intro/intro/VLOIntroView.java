/*
 * Declares the screen actions an intro presenter drives on its view: loading indicator,
 * walkthrough, and navigation to main, intro or the join step.
 */
package com.evdeto.volo.app.scene.intro.intro;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

public interface VLOIntroView extends BaseView
{
    void showLoading();
    void moveMain();
    void moveIntroActivity();
    void hideLoading();
    void moveVLOJoinFragment(String token, String accessToken, String facebookId, String name);
    void showWalkThrough();
}
