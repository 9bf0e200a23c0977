/*
 * Delivers the result of the first-page load of the discover travel list to the view: on
 * completion it hides loading, passes the model's left-page flag and renders the whole item list
 * that the use case rebuilt.
 */
package com.evdeto.volo.app.scene.main.home.discover_travel_list.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.main.home.discover_travel_list.VLODiscoverTravelListPresentationModel;
import com.evdeto.volo.app.scene.main.home.discover_travel_list.VLODiscoverTravelListPresenter;
import com.evdeto.volo.app.scene.main.home.discover_travel_list.VLODiscoverTravelListView;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqGetTravelListWithInspirationProc
        extends BaseProc<VLODiscoverTravelListView, VLODiscoverTravelListPresenter, VLODiscoverTravelListPresentationModel, ReqGetTravelListWithInspirationProc.Subscriber> {

    public ReqGetTravelListWithInspirationProc(VLODiscoverTravelListPresenter presenter) {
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
                getView().hideLoading();
                getView().changeIsLeftPage(getModel().isLeftPage());
                // The full list is rendered at once, unlike the next-page Procs, which render only
                // the newest items after a delay.
                getView().renderDiscoverTravelItemList(getModel().getDiscoverTravelItemList());
            }
        }

        @Override
        public void onError(Throwable e) {
            unsubscribe();
            printStackTrace(e);
            if (isViewAttached()) {
                // On failure nothing is rendered, so the view keeps the items it already showed;
                // loading is hidden and a network toast is shown.
                getView().hideLoading();

                VLOUtility.showNetworkExceptionToast(e);
            }
        }

        @Override
        public void onNext(Void aVoid) {
            // The use case's OK path completes without emitting, so this has nothing to do.
            if(isViewAttached()) {}
        }

    }

}
