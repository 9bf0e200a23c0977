/*
 * Reports the outcome of a read request on the activity screen. Completion only hides the loading
 * indicator, while an error also shows a network toast. Each callback unsubscribes first, and the
 * view is touched only while attached, so a late result after the screen closes is ignored.
 */
package com.evdeto.volo.app.scene.main.notification.activity.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.orhanobut.logger.Logger;
import com.evdeto.volo.app.scene.main.notification.activity.VLOActivityPresentationModel;
import com.evdeto.volo.app.scene.main.notification.activity.VLOActivityPresenter;
import com.evdeto.volo.app.scene.main.notification.activity.VLOActivityView;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqReadActivityProc
        extends BaseProc
                <
                        VLOActivityView,
                        VLOActivityPresenter,
                        VLOActivityPresentationModel,
                        ReqReadActivityProc.Subscriber
                        > {
    @RxLogSubscriber
    public class Subscriber extends BaseSubscriber<Boolean> {
        @Override public void onCompleted() {
            unsubscribe();

            if(isViewAttached()){
                getView().hideLoading();
            }
        }
        @Override public void onError(Throwable e) {
            unsubscribe();
            printStackTrace(e);

            if(isViewAttached()){
                getView().hideLoading();
                VLOUtility.showNetworkExceptionToast(e);
            }
        }
        /**
         * Only logs the value; the view is not updated here.
         */
        @Override public void onNext(Boolean result) {
            unsubscribe();
            Logger.i("result : " + result);
        }
    }

    public ReqReadActivityProc(VLOActivityPresenter presenter) {
        super(presenter);
    }


    @Override
    public Subscriber getSubscriber() {
        return new Subscriber();
    }
}
