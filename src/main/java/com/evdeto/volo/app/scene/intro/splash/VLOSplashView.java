/*
 * Navigation callbacks that pick the splash screen's next activity, either intro or main.
 */
package com.evdeto.volo.app.scene.intro.splash;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

public interface VLOSplashView extends BaseView {
    public void moveIntroActivity();
    public void moveMainActivity();
}
