/*
 * Presenter for the terms screen. Its only work is reading the signed-in user from local storage
 * on the fragment's behalf. Detach is passed straight to the base class.
 */
package com.evdeto.volo.app.scene.main.setting.more_terms;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.repository.data.model.VLOUser;
import com.evdeto.volo.repository.local.VLOLocalStorage;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;

public class VLOMoreTermsPresenter extends BasePresenter<VLOMoreTermsView, VLOMoreTermsPresentationModel>{

  /**
   * Fetched from the application once, when the presenter is constructed, and reused for every
   * lookup.
   */
  private final VLOLocalStorage vloLocalStorage = VoloApplication.getVloLocalStorage();

  @Override public void detachView(boolean retainInstance) {
    super.detachView(retainInstance);

  }

  @Override protected VLOMoreTermsPresentationModel createModel() {
    return new VLOMoreTermsPresentationModel();
  }

  public VLOUser loadCurrentUser(){
    // Queries storage on each call, so the caller gets whatever user is current at click time.
    return vloLocalStorage.getCurrentUser();
  }
}
