/*
 * Handles the result of the Facebook account check for the intro screen. The subscriber receives
 * one Boolean. True hands control back to the presenter to log in with Facebook. False sends the
 * view to the join screen, passing the Facebook id, access token, name and email already held in
 * the shared presentation model. Error and completion both hide the loading indicator when a view
 * is attached.
 */
package com.evdeto.volo.app.scene.intro.intro.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.intro.intro.VLOIntroPresentationModel;
import com.evdeto.volo.app.scene.intro.intro.VLOIntroPresenter;
import com.evdeto.volo.app.scene.intro.intro.VLOIntroView;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqAuthFacebookCheckProc extends BaseProc<VLOIntroView, VLOIntroPresenter, VLOIntroPresentationModel, ReqAuthFacebookCheckProc.Subscriber> {

  public ReqAuthFacebookCheckProc(VLOIntroPresenter presenter) {
    super(presenter);
  }

  @Override
  public Subscriber getSubscriber() {
    return new Subscriber();
  }

  @RxLogSubscriber
  public class Subscriber extends BaseSubscriber<Boolean> {

    @Override
    public void onCompleted() {
      unsubscribe();
      if (isViewAttached()) {
        getView().hideLoading();
      }
    }

    @Override
    public void onError(Throwable e) {
      unsubscribe();
      printStackTrace(e);

      if (isViewAttached()) {
        getView().hideLoading();

        VLOUtility.showNetworkExceptionToast(e);
      }
    }

    @Override
    public void onNext(Boolean result) {
      unsubscribe();

      // The login branch calls the presenter even with no view attached; only the join branch
      // needs a view.
      if (result){
        getPresenter().authFacebook();
      }else if (isViewAttached()){
        getView().moveVLOJoinFragment(getModel().getFacebookId(),
                getModel().getCurrentAccessToken(),
                getModel().getName(),
                getModel().getEmail());
      }
    }
  }
}
