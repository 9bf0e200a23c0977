/*
 * Handles the result of a notice request for the main tab bar, bound to its presenter through
 * BaseProc. getSubscriber hands out a fresh Subscriber on each call. Each callback unsubscribes
 * first. On completion, an attached view hides loading and clears the settings badge. On error, it
 * hides loading and shows a network error toast. The emitted Boolean is ignored.
 */
package com.evdeto.volo.processors;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.main.tab_bar.VLOMainTabBarPresentationModel;
import com.evdeto.volo.app.scene.main.tab_bar.VLOMainTabBarPresenter;
import com.evdeto.volo.app.scene.main.tab_bar.VLOMainTabBarView;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

/**
 * 공지 수신 요청 처리
 */
public class ReqGetNoticeProc extends BaseProc<VLOMainTabBarView, VLOMainTabBarPresenter, VLOMainTabBarPresentationModel, ReqGetNoticeProc.Subscriber> {

    public ReqGetNoticeProc(final VLOMainTabBarPresenter presenter) {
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

            // The view may have detached while the request ran; in that case the UI calls are
            // skipped.
            if (isViewAttached()) {
                getView().hideLoading();
                // 설정 배지 표시 해제
                getView().setSettingBadge(false, false);
            }
        }

        @Override
        public void onError(Throwable e) {
            unsubscribe();
            printStackTrace(e);

            // The stack trace is printed even when no view is attached; only the toast and the
            // loading state depend on the view.
            if (isViewAttached()) {
                getView().hideLoading();
                VLOUtility.showNetworkExceptionToast(e);
            }
        }

        @Override
        public void onNext(Boolean resModifiedTravel) {
            unsubscribe();
        }
    }
}
