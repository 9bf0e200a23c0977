/*
 * Presenter for SplashView that adds nothing to BasePresenter except creating a new, empty
 * SplashPresentationModel as its model.
 */
package com.evdeto.volo.app.control.splash;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;

public class SplashPresenter extends BasePresenter<SplashView, SplashPresentationModel> {

  @Override
  public void detachView(boolean retainInstance) {
    super.detachView(retainInstance);
  }

  @Override protected SplashPresentationModel createModel() {
    return new SplashPresentationModel();
  }
}
