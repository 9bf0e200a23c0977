package com.evdeto.volo.app.scene.intro.splash;

import com.evdeto.volo.app.scene.intro.splash.proc.CheckIsFirstTimeProc;
import com.evdeto.volo.app.scene.intro.splash.proc.CheckIsFirstTimeUseCase;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;
import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.subscriptions.CompositeSubscription;

public class VLOSplashPresenter extends BasePresenter<VLOSplashView, VLOSplashPresentationModel> {

  private UseCase checkIsFirstTimeUseCase;

  private CompositeSubscription subscription = new CompositeSubscription();

  @Override
  public void detachView(boolean retainInstance) {
    super.detachView(retainInstance);
    // Stops a pending first-time check so its result cannot reach a detached view; the composite
    // stays usable for a check started after the view is attached again.
    subscription.clear();
  }

  @Override
  protected VLOSplashPresentationModel createModel() {
    return new VLOSplashPresentationModel();
  }

  /**
   * Network state is read once, when the check starts. The subscription is kept so detachView can
   * cancel it.
   */
  public void checkIsFirstTime(){
    checkIsFirstTimeUseCase = new CheckIsFirstTimeUseCase(getContext(), getModel(), isNetworkConnected());
    checkIsFirstTimeUseCase.execute(new CheckIsFirstTimeProc(this).getSubscriber());
    subscription.add(checkIsFirstTimeUseCase.getSubscription());
  }
}
