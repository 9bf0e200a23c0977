/*
 * Delivers the result of a next-page load of the discover travel list to the view. BaseProc pairs
 * the presenter with a new Subscriber for each request. The Subscriber reads the shared
 * presentation model that the use case filled and pushes it to the view, checking that the view is
 * attached before each view call.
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

public class ReqGetTravelListWithInspirationNextPageProc
        extends BaseProc<VLODiscoverTravelListView, VLODiscoverTravelListPresenter, VLODiscoverTravelListPresentationModel, ReqGetTravelListWithInspirationNextPageProc.Subscriber> {

    public ReqGetTravelListWithInspirationNextPageProc(VLODiscoverTravelListPresenter presenter) {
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
                // The next page is rendered 300 ms later on a Handler bound to the calling
                // thread's Looper. The view may detach during that gap, so attachment is checked
                // again inside the delayed task.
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

                // The next-page list is still rendered on failure. For non-OK HTTP responses the
                // use case clears that list first, so the view receives an empty page.
                getView().renderDiscoverTravelItemListNextPage(getModel().getDiscoverTravelItemListNextPage());
                VLOUtility.showNetworkExceptionToast(e);
            }
        }

        @Override
        public void onNext(Void aVoid) {
            // The use case's OK path emits no items, so all view updates happen in onCompleted.
            if(isViewAttached()) {}
        }

    }

}
