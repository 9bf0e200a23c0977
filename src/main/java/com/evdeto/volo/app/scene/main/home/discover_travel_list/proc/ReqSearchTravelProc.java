/*
 * Receives the outcome of a discover-list search and updates the attached view. The stream carries
 * Void, so results never arrive through onNext: the use case writes them into the presentation
 * model, and onCompleted reads the item list and left-page flag back from it. Both terminal
 * callbacks unsubscribe first and touch the view only when it is still attached.
 */
package com.evdeto.volo.app.scene.main.home.discover_travel_list.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.main.home.discover_travel_list.VLODiscoverTravelListPresentationModel;
import com.evdeto.volo.app.scene.main.home.discover_travel_list.VLODiscoverTravelListPresenter;
import com.evdeto.volo.app.scene.main.home.discover_travel_list.VLODiscoverTravelListView;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqSearchTravelProc extends BaseProc<VLODiscoverTravelListView, VLODiscoverTravelListPresenter, VLODiscoverTravelListPresentationModel, ReqSearchTravelProc.Subscriber> {

    public ReqSearchTravelProc(VLODiscoverTravelListPresenter presenter) {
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
            this.unsubscribe();
            // The view may have been detached while the request ran, so all view updates are
            // skipped in that case.
            if (isViewAttached()) {
                getView().hideLoading();
                // The flag is passed before the list is rendered, so the view knows whether more
                // pages follow when it draws the rows.
                getView().changeIsLeftPage(getModel().isLeftPage());
                getView().renderDiscoverTravelItemList(getModel().getDiscoverTravelItemList());
            }
        }

        @Override
        public void onError(Throwable e) {
            this.unsubscribe();
            printStackTrace(e);
            if (isViewAttached()) {
                getView().hideLoading();
                // Any failure, including error streams built from non-200 responses, ends up here
                // as a toast.
                VLOUtility.showNetworkExceptionToast(e);
            }
        }

        @Override
        public void onNext(Void aVoid) {
            if (isViewAttached()) {

            }
        }
    }
}
