/*
 * Presenter for the invitation detail screen that only gives BasePresenter a new, empty
 * VLOInvitaionDetailPresentationModel; detachView just defers to the base class.
 */
package com.evdeto.volo.app.scene.common.friend.invitation_detail;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;

public class VLOInvitaionDetailPresenter extends
    BasePresenter<VLOInvitaionDetailView, VLOInvitaionDetailPresentationModel> {

  @Override
  public void detachView(boolean retainInstance) {
    super.detachView(retainInstance);
  }

  @Override
  protected VLOInvitaionDetailPresentationModel createModel() {
    return new VLOInvitaionDetailPresentationModel();
  }
}
