/*
 * Handles the result of the inspiration request. The presenter-bound proc creates a new
 * Subscriber. When the stream completes, that subscriber renders the tag item that the use case
 * built in the shared presentation model. On error it logs the error and, while a view is
 * attached, shows offline mode and a network toast.
 */
package com.evdeto.volo.app.scene.main.home.discover.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.main.home.discover.VLODiscoverPresentationModel;
import com.evdeto.volo.app.scene.main.home.discover.VLODiscoverPresenter;
import com.evdeto.volo.app.scene.main.home.discover.VLODiscoverView;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqGetInspirationListProc extends BaseProc<VLODiscoverView, VLODiscoverPresenter, VLODiscoverPresentationModel, ReqGetInspirationListProc.Subscriber> {

    public ReqGetInspirationListProc(VLODiscoverPresenter presenter) {
        super(presenter);
    }

    @Override
    public Subscriber getSubscriber() {
        return new Subscriber();
    }

    @RxLogSubscriber
    public class Subscriber extends BaseSubscriber<Void> {

        @Override
        public void onCompleted() {
            // The subscription is released before the view is checked, in the same order as the
            // other callbacks.
            unsubscribe();

            if (isViewAttached()) {
                // The rendered data comes from the model, because the use case stores the tag item
                // there and then emits nothing.
                getView().renderInspiration(getModel().getTagItem());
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
        public void onNext(Void aVoid) {
            unsubscribe();
        }
    }
}
