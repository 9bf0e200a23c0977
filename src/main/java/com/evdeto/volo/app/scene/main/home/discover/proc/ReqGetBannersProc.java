/*
 * Handles the result of the banner request. The presenter-bound proc hands out a new Subscriber,
 * and that subscriber renders the banner items that the use case stored in the shared presentation
 * model once the stream completes. On failure it logs the error. If a view is attached, it also
 * switches the view to offline mode and shows a network toast.
 */
package com.evdeto.volo.app.scene.main.home.discover.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.main.home.discover.VLODiscoverPresentationModel;
import com.evdeto.volo.app.scene.main.home.discover.VLODiscoverPresenter;
import com.evdeto.volo.app.scene.main.home.discover.VLODiscoverView;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqGetBannersProc extends BaseProc<VLODiscoverView, VLODiscoverPresenter, VLODiscoverPresentationModel, ReqGetBannersProc.Subscriber> {

    public ReqGetBannersProc(VLODiscoverPresenter presenter) {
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
            // Each callback releases the subscription first. The model is then read only when a
            // view is still attached, so a detached screen is never touched.
            unsubscribe();

            if (isViewAttached()) {
                // The list is read from the model rather than from the stream, because the use
                // case writes the banners into the model and then emits nothing.
                getView().renderBanner(getModel().getBannerItemList());
            }
        }

        @Override
        public void onError(Throwable e) {
            unsubscribe();
            printStackTrace(e);

            // The offline view and the toast are shown only while a view is attached.
            if (isViewAttached()) {
                getView().networkOffLineMode();
                VLOUtility.showNetworkExceptionToast(e);
            }
        }

        @Override
        public void onNext(Boolean isCompleted) {
            unsubscribe();
        }
    }
}
