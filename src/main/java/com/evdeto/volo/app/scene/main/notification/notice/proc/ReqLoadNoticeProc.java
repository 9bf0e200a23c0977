/*
 * Handles the result of loading the notice list for the notice screen. On completion the view
 * leaves its loading state and renders the item list held in the presentation model, which the
 * load request fills before it completes. On error the view leaves its loading state and shows a
 * network toast instead. Each callback touches the view only while it is attached.
 */
package com.evdeto.volo.app.scene.main.notification.notice.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.main.notification.notice.VLONoticePresentationModel;
import com.evdeto.volo.app.scene.main.notification.notice.VLONoticePresenter;
import com.evdeto.volo.app.scene.main.notification.notice.VLONoticeView;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqLoadNoticeProc
        extends BaseProc<VLONoticeView, VLONoticePresenter, VLONoticePresentationModel, ReqLoadNoticeProc.Subscriber>{

    public ReqLoadNoticeProc(VLONoticePresenter presenter) {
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
            unsubscribe();

            if(isViewAttached()) {

                getView().hideLoading();
                getView().renderNoticeList(getModel().getNoticeItemList());
            }
        }

        @Override
        public void onError(Throwable e) {
            unsubscribe();
            // The trace is printed before the attachment check, so it is logged even when the view
            // has gone.
            printStackTrace(e);

            if(isViewAttached()){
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
