/*
 * Handles the result of the first top-stories page, and is marked @Deprecated. When the stream
 * completes and a view is attached, it passes the model's leftPage flag to the view, renders the
 * accumulated travel item list, and restarts the banner if more than one banner item exists. On
 * error it shows offline mode and a network toast, and applies the same banner check.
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
public class ReqGetTopStoriesWithPageProc extends BaseProc<VLODiscoverView, VLODiscoverPresenter, VLODiscoverPresentationModel, ReqGetTopStoriesWithPageProc.Subscriber> {

    public ReqGetTopStoriesWithPageProc(VLODiscoverPresenter presenter) {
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

            if (isViewAttached()) {
                // The leftPage flag is sent to the view before the list is rendered.
                getView().changeIsLeftPage(getModel().isLeftPage());
                getView().renderInspirationTravelList(getModel().getInspirationTravelItemList());

                // The banner starts only when there are at least two banner items, so a single
                // banner or none is left still.
                if (getModel().getBannerItemList().size() > 1) {
                    getView().startBanner();
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            unsubscribe();
            printStackTrace(e);

            // On error nothing is rendered, but the banner is still restarted when the model holds
            // more than one item. The view therefore gets the same banner behaviour whether or not
            // the request succeeds.
            if (isViewAttached()) {
                getView().networkOffLineMode();
                VLOUtility.showNetworkExceptionToast(e);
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
