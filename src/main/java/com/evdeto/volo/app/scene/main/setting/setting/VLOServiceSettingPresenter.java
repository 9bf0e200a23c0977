/*
 * Drives the service-settings screen and keeps its state in a VLOServiceSettingPresentationModel.
 * It runs the profile and notice-loading use cases with subscribers built from proc objects that
 * receive this presenter, and it clears the stored auth tokens on sign-out. The running use cases
 * are kept in fields so that detaching the view can stop them.
 */
package com.evdeto.volo.app.scene.main.setting.setting;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.main.setting.setting.proc.ReqLoadNoticeProc;
import com.evdeto.volo.app.scene.main.setting.setting.proc.ReqLoadNoticeUseCase;
import com.evdeto.volo.app.scene.main.setting.setting.proc.ReqProfileProc;
import com.evdeto.volo.app.scene.main.setting.setting.proc.ReqProfileUseCase;
import com.evdeto.volo.repository.data.extra.VLOUtility;
import com.evdeto.volo.repository.data.model.VLOAuthToken;
import com.evdeto.volo.repository.data.model.VLONotice;
import com.evdeto.volo.repository.data.model.VLOUser;
import com.evdeto.volo.repository.local.VLOLocalStorage;

import java.util.ArrayList;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;
import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

public class VLOServiceSettingPresenter
    extends BasePresenter<VLOServiceSettingView, VLOServiceSettingPresentationModel> {

  private final VLOLocalStorage vloLocalStorage;

  // Use Case
  private UseCase reqProfileUsecase;
  /**
   * Each field holds only the most recent use case, and a new request replaces it, so detach
   * unsubscribes only the latest one.
   */
  private UseCase reqLoadNoticeUseCase;

  public VLOServiceSettingPresenter() {
    super();
    vloLocalStorage = VoloApplication.getVloLocalStorage();
  }

  @Override
  protected VLOServiceSettingPresentationModel createModel() {
    return new VLOServiceSettingPresentationModel();
  }

  @Override
  public void detachView(boolean retainInstance) {
    super.detachView(retainInstance);
    // The profile and notice requests are unsubscribed on detach.
    if (reqProfileUsecase != null) reqProfileUsecase.unsubscribe();
    if (reqLoadNoticeUseCase != null) reqLoadNoticeUseCase.unsubscribe();
  }

  /**
   * Shows loading and starts the profile request; the token clearing in saveTokenClear is not
   * called from here.
   */
  public void logOut() {
    if (isViewAttached()) getView().showLoading();
    reqProfileUsecase = new ReqProfileUseCase(getContext());
    reqProfileUsecase.execute(new ReqProfileProc(this).getSubscriber());
  }

  public void saveTokenClear() {

    // The stored token object is blanked and written back, so storage holds the cleared values
    // before VLOUtility.logout runs.
    VLOAuthToken authToken = vloLocalStorage.getAuthToken();
    authToken.accessToken = "";
    authToken.refreshToken = "";

    vloLocalStorage.setAuthToken(authToken);

    VLOUtility.logout();
  }


  public void saveVLOUser(VLOUser user) {
    getModel().setUser(user);
  }

  public void saveUnReadNoticeCount(int noticeCount) {
    // With a stored count of 3, an incoming 3 goes straight to the view, while an incoming 5
    // reloads the notice list instead. getView is called here without an attach check.
    if (getModel().getNoticeCount() == noticeCount) {
      getView().setNoticeCount(noticeCount);
      getModel().setNoticeCount(noticeCount);

    } else {
      loadNoticeList();
    }
  }

  public VLOUser loadVLOUser() {
    return getModel().getUser();
  }

  public ArrayList<VLONotice> loadVLONoticeList() {
    return getModel().getNoticeList();
  }

  public void loadNoticeList() {
    if (isViewAttached()) getView().showLoading();

    // The use case receives the presenter's own model instance rather than a separate one.
    reqLoadNoticeUseCase = new ReqLoadNoticeUseCase(getContext(), getModel());
    reqLoadNoticeUseCase.execute(new ReqLoadNoticeProc(this).getSubscriber());
  }
}
