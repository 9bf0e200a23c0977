/*
 * View contract for the splash screen; declares nothing beyond BaseView.
 */
package com.evdeto.volo.app.control.splash;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

public interface SplashView extends BaseView {
}
