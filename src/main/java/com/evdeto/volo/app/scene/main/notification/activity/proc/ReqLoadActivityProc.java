/*
 * Handles the outcome of the first-page activity load. On completion it hides the loading
 * indicator, renders the item list from the shared presentation model, and then calls the
 * presenter's readActivity. On error it hides the indicator and shows a network toast. Each
 * callback unsubscribes first, and nothing touches the view unless one is attached.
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

public class ReqLoadActivityProc
        extends BaseProc
          <
                  VLOActivityView,
                  VLOActivityPresenter,
                  VLOActivityPresentationModel,
                  ReqLoadActivityProc.Subscriber
                  > {
    @RxLogSubscriber
    public class Subscriber extends BaseSubscriber<Boolean> {
        @Override public void onCompleted() {
            unsubscribe();

            if(isViewAttached()) {
                getView().hideLoading();
                getView().renderActivityList(getModel().getActivityItemList());

                // This runs only after the list has been rendered, so the read request follows a
                // successful load and is never sent from onError.
                getPresenter().readActivity("");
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
        @Override public void onNext(Boolean result) {
            unsubscribe();
            // Only logs the value; the view is updated in onCompleted.
            Logger.i("result : " + result);
        }
    }

    public ReqLoadActivityProc(VLOActivityPresenter presenter) {
        super(presenter);
    }


    @Override
    public Subscriber getSubscriber() {
        return new Subscriber();
    }
}
