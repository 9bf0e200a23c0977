/*
 * Delivers the result of a next-page search of the discover travel list to the view, in the same
 * way as the inspiration next-page Proc. On completion it passes the model's left-page flag, then
 * renders the next-page items after a delay. On failure it hides loading, renders the same list
 * and shows a network toast.
 */
package com.evdeto.volo.app.scene.main.home.discover_travel_list.proc;

import android.os.Handler;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.main.home.discover_travel_list.VLODiscoverTravelListPresentationModel;
import com.evdeto.volo.app.scene.main.home.discover_travel_list.VLODiscoverTravelListPresenter;
import com.evdeto.volo.app.scene.main.home.discover_travel_list.VLODiscoverTravelListView;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqSearchTravelNextPageProc
        extends BaseProc<VLODiscoverTravelListView, VLODiscoverTravelListPresenter, VLODiscoverTravelListPresentationModel, ReqSearchTravelNextPageProc.Subscriber> {

    public ReqSearchTravelNextPageProc(VLODiscoverTravelListPresenter presenter) {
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
            unsubscribe();

            if(isViewAttached()) {
                getView().changeIsLeftPage(getModel().isLeftPage());
                // The 300 ms delay runs on a Handler bound to the calling thread's Looper. The
                // view can detach in the meantime, so attachment is checked again before
                // rendering.
                new Handler().postDelayed(() -> {
                    if (isViewAttached()) {
                        getView().renderDiscoverTravelItemListNextPage(getModel().getDiscoverTravelItemListNextPage());
                    }
                }, 300);
            }
        }

        @Override
        public void onError(Throwable e) {
            unsubscribe();
            printStackTrace(e);
            if (isViewAttached()) {
                getView().hideLoading();
                // Whatever the next-page list holds at failure time is rendered as the page.
                getView().renderDiscoverTravelItemListNextPage(getModel().getDiscoverTravelItemListNextPage());
                VLOUtility.showNetworkExceptionToast(e);
            }
        }

        @Override
        public void onNext(Void aVoid) {
            // All view updates happen in onCompleted and onError; this item callback does nothing.
            if(isViewAttached()) {}
        }

    }

}
