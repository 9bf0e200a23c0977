/*
 * Drives the activity notification screen. Each load request builds a use case over the shared
 * model and runs it with a subscriber from the matching proc class, which handles the result.
 * Network-state events from the Otto bus and direct connectivity checks switch the view between
 * online and offline modes. View calls in onEvent and loadActivity happen only while a view is
 * attached.
 */
package com.evdeto.volo.app.scene.main.notification.activity;

import android.support.annotation.MainThread;

import com.evdeto.volo.app.scene.main.notification.activity.proc.ReqLoadActivityNextPageProc;
import com.evdeto.volo.app.scene.main.notification.activity.proc.ReqLoadActivityNextPageUseCase;
import com.evdeto.volo.app.scene.main.notification.activity.proc.ReqLoadActivityProc;
import com.evdeto.volo.app.scene.main.notification.activity.proc.ReqLoadActivityUseCase;
import com.evdeto.volo.app.scene.main.notification.activity.proc.ReqReadActivityProc;
import com.evdeto.volo.app.scene.main.notification.activity.proc.ReqReadActivityUseCase;
import com.squareup.otto.Subscribe;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;
import lib.amoeba.bootstrap.library.app.ui.event.NetworkEvent;
import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

public class VLOActivityPresenter extends BasePresenter<VLOActivityView, VLOActivityPresentationModel> {
  /**
   * Each use case field is replaced on every call, so it holds only the most recent request.
   */
  private UseCase reqLoadActivityUseCase;
  private UseCase reqLoadActivityNextPageUseCase;
  private UseCase reqReadActivityUseCase;

  @Override public void detachView(boolean retainInstance) {
    super.detachView(retainInstance);
  }

  @Override
  protected VLOActivityPresentationModel createModel() {
    return new VLOActivityPresentationModel();
  }

  @MainThread
  @Subscribe
  public void onEvent(NetworkEvent networkEvent) {
    // Other event types and events arriving while the view is detached are ignored.
    if (isViewAttached() && networkEvent.getType() == NetworkEvent.Type.NETWORK_STATE) {
      if (networkEvent.getData()) {    // 네크워크 연결 인 경우
        getView().networkOnLineMode();
      } else {    // 네트워크 오프라인 상태인 경우
        getView().networkOffLineMode();
      }
    }
  }

  /**
   * Reads the flag that next-page handling stores in the model.
   */
  public boolean loadIsNextPage() {
    return getModel().isNextPage();
  }

  /**
   * 액티비티 조회
   */
  public void loadActivity() {
    if (isViewAttached()) getView().showLoading();
    // The use case gets the shared model, so it sees the current offset and list fields.
    reqLoadActivityUseCase = new ReqLoadActivityUseCase(getContext(), getModel());
    reqLoadActivityUseCase.execute(new ReqLoadActivityProc(this).getSubscriber());
  }

  /**
   * 담음 페이지 액티비티 조회
   */
  public void loadNextActivity() {
    // Has no loading indicator, unlike the first load, because this runs as the list scrolls.
    reqLoadActivityNextPageUseCase = new ReqLoadActivityNextPageUseCase(getContext(), getModel());
    reqLoadActivityNextPageUseCase.execute(new ReqLoadActivityNextPageProc(this).getSubscriber());
  }

  /**
   * 액티비티 읽음 업데이트
   * @param serverId
   */
  public void readActivity(String serverId) {
    // Built from the context alone, without the model.
    reqReadActivityUseCase = new ReqReadActivityUseCase(getContext());
    reqReadActivityUseCase.execute(new ReqReadActivityProc(this).getSubscriber());
  }

  @MainThread
  public void checkNetworkConnectivity() {
    // The loader appears in both branches, before the mode is chosen.
    getView().showLoading();
    if (!isNetworkConnected()) {
      getView().networkOffLineMode();
    } else {
      getView().networkOnLineMode();
    }
  }
}
