/*
 * Handles the end of the settings screen's notice load and updates that screen. On completion it
 * hides the spinner and shows the unread count that the use case left in the settings model. On
 * failure it hides the spinner and shows a network error toast. The result is read from the shared
 * model, not from the emitted value.
 */
package com.evdeto.volo.app.scene.main.setting.setting.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.main.setting.setting.VLOServiceSettingPresentationModel;
import com.evdeto.volo.app.scene.main.setting.setting.VLOServiceSettingPresenter;
import com.evdeto.volo.app.scene.main.setting.setting.VLOServiceSettingView;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

/**
 * 공지사항 조회 처리 (설정 화면)
 * <p/>
 * On success the notices row shows the unread count the use case stored in the model.
 */
public class ReqLoadNoticeProc
        extends BaseProc<VLOServiceSettingView, VLOServiceSettingPresenter, VLOServiceSettingPresentationModel, ReqLoadNoticeProc.Subscriber> {

    public ReqLoadNoticeProc(VLOServiceSettingPresenter presenter) {
        super(presenter);
    }

    @Override
    public ReqLoadNoticeProc.Subscriber getSubscriber() {
        return new ReqLoadNoticeProc.Subscriber();
    }

    @RxLogSubscriber
    public class Subscriber extends BaseSubscriber<Boolean> {
        @Override
        public void onCompleted() {
            // Each terminal callback unsubscribes first. It then touches the view only if the view
            // is still attached, because the screen may be gone when the request ends.
            unsubscribe();

            if (isViewAttached()) {
                getView().hideLoading();
                // The count is read from the model here, after the use case has stored it.
                getView().setNoticeCount(getModel().getNoticeCount());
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
        public void onNext(Boolean response) {
            unsubscribe();
        }
    }
}
