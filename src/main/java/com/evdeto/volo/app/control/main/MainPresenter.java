/*
 * Presenter for MainView that keeps the base presenter's behaviour and supplies a new
 * MainPresentationModel as its model.
 */
package com.evdeto.volo.app.control.main;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;

public class MainPresenter extends BasePresenter<MainView, MainPresentationModel> {

  @Override
  public void detachView(boolean retainInstance) {
    super.detachView(retainInstance);
  }

  @Override protected MainPresentationModel createModel() {
    return new MainPresentationModel();
  }
}
