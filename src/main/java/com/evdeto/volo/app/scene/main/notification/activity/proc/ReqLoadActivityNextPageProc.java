/*
 * Reacts to the outcome of loading a further page of activity items. On completion it hands the
 * view the whole item list from the shared presentation model, not only the new page, and on error
 * it shows a network toast. Each callback unsubscribes first, and the view is touched only while
 * one is attached, so a result that arrives after the screen is gone changes nothing.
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

public class ReqLoadActivityNextPageProc
        extends BaseProc
          <
                  VLOActivityView,
                  VLOActivityPresenter,
                  VLOActivityPresentationModel,
                  ReqLoadActivityNextPageProc.Subscriber
                > {

    @RxLogSubscriber
    public class Subscriber extends BaseSubscriber<Boolean> {

        @Override
        public void onCompleted() {
            unsubscribe();

            if (isViewAttached()) {
                getView().renderNextActivityList(getModel().getActivityItemList());
            }
        }

        @Override
        public void onError(Throwable e) {
            unsubscribe();
            printStackTrace(e);

            if (isViewAttached()) {
                VLOUtility.showNetworkExceptionToast(e);
            }
        }

        @Override
        public void onNext(Boolean result) {
            unsubscribe();

            // Only logs the value; the rendering happens in onCompleted.
            Logger.i("result : " + result);
        }
    }

    public ReqLoadActivityNextPageProc(VLOActivityPresenter presenter) {
        super(presenter);
    }




    /**
     * Builds a new subscriber on each call, since an RxJava subscriber that has unsubscribed
     * cannot be subscribed again.
     */
    @Override
    public Subscriber getSubscriber() {
        return new Subscriber();
    }
}
