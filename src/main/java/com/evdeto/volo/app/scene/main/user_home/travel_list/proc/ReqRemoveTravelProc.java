/*
 * Handles the end of a travel-removal request on the travel list screen. Completion and error both
 * unsubscribe and hide the loading bar when a view is attached. An error of one of the listed
 * network or app exception types also shows the offline removal alert.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.main.user_home.travel_list.VLOTravelListPresentationModel;
import com.evdeto.volo.app.scene.main.user_home.travel_list.VLOTravelListPresenter;
import com.evdeto.volo.app.scene.main.user_home.travel_list.VLOTravelListView;
import com.evdeto.volo.exception.VLOException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqRemoveTravelProc extends BaseProc<VLOTravelListView, VLOTravelListPresenter, VLOTravelListPresentationModel, ReqRemoveTravelProc.Subscriber> {

    public ReqRemoveTravelProc(VLOTravelListPresenter presenter) {
        super(presenter);
    }

    @Override
    public Subscriber getSubscriber() {
        return new Subscriber();
    }

    @RxLogSubscriber
    public class Subscriber extends BaseSubscriber<Void> {

        /**
         * Items carry no data (Void), so only completion and error matter.
         */
        @Override
        public void onNext(Void v) {
        }

        @Override
        public void onCompleted() {
            unsubscribe();

            if (isViewAttached()) {
                getView().hideLoadingBar();
            }
        }

        @Override
        public void onError(Throwable e) {
            unsubscribe();
            printStackTrace(e);

            // Only these four types show the offline alert. Any other error just hides the loading
            // bar, after the stack trace is printed above.
            if (e instanceof VLOException
                    || e instanceof UnknownHostException
                    || e instanceof SocketTimeoutException
                    || e instanceof SSLHandshakeException) {
                if (isViewAttached()) {
                    getView().showAlertTravelRemoveForOffline();
                }
            }

            if (isViewAttached()) {
                getView().hideLoadingBar();
            }
        }
    }
}
