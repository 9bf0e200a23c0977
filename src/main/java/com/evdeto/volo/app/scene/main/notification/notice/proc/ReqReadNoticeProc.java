/*
 * Handles the result of marking one notice as read. On completion the view is redrawn from the
 * item list already held in the presentation model, and on error the trace is printed and a
 * network toast is shown. Neither path changes a loading indicator, and the view is touched only
 * while it is attached.
 */
package com.evdeto.volo.app.scene.main.notification.notice.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.orhanobut.logger.Logger;
import com.evdeto.volo.app.scene.main.notification.notice.VLONoticePresentationModel;
import com.evdeto.volo.app.scene.main.notification.notice.VLONoticePresenter;
import com.evdeto.volo.app.scene.main.notification.notice.VLONoticeView;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqReadNoticeProc
        extends BaseProc<VLONoticeView, VLONoticePresenter, VLONoticePresentationModel, ReqReadNoticeProc.Subscriber>{

    public ReqReadNoticeProc(VLONoticePresenter presenter) {
        super(presenter);
    }

    @Override
    public ReqReadNoticeProc.Subscriber getSubscriber() {
        return new ReqReadNoticeProc.Subscriber();
    }

    @RxLogSubscriber
    public class Subscriber extends BaseSubscriber<Boolean> {
        @Override
        public void onCompleted() {
            unsubscribe();

            if(isViewAttached()) {
                // The list is passed on as the model holds it; nothing here updates its read
                // flags, so the redraw shows the model's existing state.
                getView().renderNoticeList(getModel().getNoticeItemList());
            }
        }

        @Override
        public void onError(Throwable e) {
            unsubscribe();
            printStackTrace(e);

            if(isViewAttached()){
                VLOUtility.showNetworkExceptionToast(e);
            }
        }

        @Override
        public void onNext(Boolean response) {
            unsubscribe();

            Logger.i("result : " + response);
        }
    }
}
