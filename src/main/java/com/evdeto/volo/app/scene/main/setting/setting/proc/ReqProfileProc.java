package com.evdeto.volo.app.scene.main.setting.setting.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.orhanobut.logger.Logger;
import com.evdeto.volo.app.scene.main.setting.setting.VLOServiceSettingPresentationModel;
import com.evdeto.volo.app.scene.main.setting.setting.VLOServiceSettingPresenter;
import com.evdeto.volo.app.scene.main.setting.setting.VLOServiceSettingView;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

/**
 * 로그아웃 요청 처리
 * <p/>
 * Whatever the server answers, the person asked to log out: the stored tokens are blanked,
 * VLOUtility.logout() clears the tables and preferences (both through saveTokenClear), and the
 * intro screen opens. A failed request (offline, or a refresh that already ended the session)
 * is only logged.
 */
public class ReqProfileProc
        extends BaseProc<VLOServiceSettingView, VLOServiceSettingPresenter, VLOServiceSettingPresentationModel, ReqProfileProc.Subscriber> {

    public ReqProfileProc(VLOServiceSettingPresenter presenter) {
        super(presenter);
    }

    @Override
    public ReqProfileProc.Subscriber getSubscriber() {
        return new ReqProfileProc.Subscriber();
    }

    @RxLogSubscriber
    public class Subscriber extends BaseSubscriber<Boolean> {
        @Override
        public void onCompleted() {
            unsubscribe();
            finishLogOut();
        }

        @Override
        public void onError(Throwable e) {
            unsubscribe();
            printStackTrace(e);
            finishLogOut();
        }

        @Override
        public void onNext(Boolean response) {
            unsubscribe();
            Logger.i("result : " + response);
        }

        private void finishLogOut() {
            // 토큰 삭제 및 로컬 데이터 초기화
            getPresenter().saveTokenClear();

            if (isViewAttached()) {
                getView().hideLoading();
                getView().moveMain();
            }
        }
    }
}
