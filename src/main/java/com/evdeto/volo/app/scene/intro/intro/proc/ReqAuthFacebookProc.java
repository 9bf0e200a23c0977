/*
 * Handles the result of the Facebook login request for the intro screen. The stream emits no
 * items, so completion is the success signal: with a view attached, it hides the loading indicator
 * and moves to the main screen. On error it logs the stack trace and, with a view attached, hides
 * loading and shows a network error toast.
 */
package com.evdeto.volo.app.scene.intro.intro.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.intro.intro.VLOIntroPresentationModel;
import com.evdeto.volo.app.scene.intro.intro.VLOIntroPresenter;
import com.evdeto.volo.app.scene.intro.intro.VLOIntroView;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqAuthFacebookProc extends BaseProc<VLOIntroView, VLOIntroPresenter, VLOIntroPresentationModel, ReqAuthFacebookProc.Subscriber> {

  public ReqAuthFacebookProc(VLOIntroPresenter presenter) {
    super(presenter);
  }

  @Override
  public Subscriber getSubscriber() {
    return new Subscriber();
  }

  @RxLogSubscriber
  public class Subscriber extends BaseSubscriber<Void> {

    @Override
    public void onCompleted() {
      unsubscribe();
      // move Main

      if (isViewAttached()) {
        getView().hideLoading();
        getView().moveMain();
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

    /**
     * Not reached for the login stream, which completes without emitting.
     */
    @Override
    public void onNext(Void avoid) {}
  }
}
