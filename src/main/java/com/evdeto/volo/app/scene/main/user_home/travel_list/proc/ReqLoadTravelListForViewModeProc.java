/*
 * Handles the completion of the view-mode travel list load for the travel list presenter. No
 * values arrive through onNext; when the stream completes and a view is attached, it hides the
 * loading bar and renders the model's header item and travel base item list. On error it logs,
 * shows a network-exception toast and hides the loading bar.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.main.user_home.travel_list.VLOTravelListPresentationModel;
import com.evdeto.volo.app.scene.main.user_home.travel_list.VLOTravelListPresenter;
import com.evdeto.volo.app.scene.main.user_home.travel_list.VLOTravelListView;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqLoadTravelListForViewModeProc extends BaseProc<
        VLOTravelListView, VLOTravelListPresenter,
        VLOTravelListPresentationModel, ReqLoadTravelListForViewModeProc.Subscriber> {

    public ReqLoadTravelListForViewModeProc(VLOTravelListPresenter presenter) {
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
            // Unsubscribes before the attach check, so the subscription ends even when no view
            // will be updated.
            unsubscribe();

            if (!isViewAttached()) return;
            getView().hideLoadingBar();


            if (getModel().getTravelItemList().size() == 0) {
            }

            getView().renderHeaderItem(getModel().getHeaderItem());
            getView().renderTravelItemList(getModel().getTravelBaseItemList());

        }

        @Override
        public void onError(Throwable e) {
            unsubscribe();

            printStackTrace(e);
            // The toast comes before the attach check, so it is shown even when no view is
            // attached.
            VLOUtility.showNetworkExceptionToast(e);

            if (!isViewAttached()) return;

            getView().hideLoadingBar();
        }

        @Override
        public void onNext(Void aVoid) {

        }
    }
}
