/*
 * Handles the result of a next-page request for top stories. The class is marked @Deprecated. On
 * completion it only releases the subscription and renders nothing. On error it logs the failure
 * and, while a view is attached, shows offline mode and a network toast, then restarts the banner.
 */
package com.evdeto.volo.app.scene.main.home.discover.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.main.home.discover.VLODiscoverPresentationModel;
import com.evdeto.volo.app.scene.main.home.discover.VLODiscoverPresenter;
import com.evdeto.volo.app.scene.main.home.discover.VLODiscoverView;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

@Deprecated
public class ReqGetTopStoriesWithPageNextPageProc extends BaseProc<VLODiscoverView, VLODiscoverPresenter, VLODiscoverPresentationModel, ReqGetTopStoriesWithPageNextPageProc.Subscriber> {

    public ReqGetTopStoriesWithPageNextPageProc(VLODiscoverPresenter presenter) {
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
        }

        @Override
        public void onError(Throwable e) {
            unsubscribe();
            printStackTrace(e);

            if (isViewAttached()) {
                getView().networkOffLineMode();
                VLOUtility.showNetworkExceptionToast(e);

                // The banner is restarted only when the model holds more than one banner item.
                // With 0 or 1 items it is left alone.
                if (getModel().getBannerItemList().size() > 1) {
                    getView().startBanner();
                }
            }
        }

        @Override
        public void onNext(Boolean isCompleted) {
            unsubscribe();
        }
    }
}
