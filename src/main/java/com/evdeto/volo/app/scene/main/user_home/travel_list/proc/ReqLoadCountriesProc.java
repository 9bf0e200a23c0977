/*
 * Handles the Boolean results of a country-loading request for the travel list presenter. Only
 * onNext can act on a value: true asks the presenter to load countries again with false, while
 * false changes nothing. On error it logs the stack trace and, if a view is still attached, hides
 * the loading bar.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.main.user_home.travel_list.VLOTravelListPresentationModel;
import com.evdeto.volo.app.scene.main.user_home.travel_list.VLOTravelListPresenter;
import com.evdeto.volo.app.scene.main.user_home.travel_list.VLOTravelListView;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqLoadCountriesProc extends BaseProc<
        VLOTravelListView, VLOTravelListPresenter,
        VLOTravelListPresentationModel, ReqLoadCountriesProc.Subscriber> {


    public ReqLoadCountriesProc(VLOTravelListPresenter presenter) {
        super(presenter);
    }

    @Override
    public Subscriber getSubscriber() {
        return new Subscriber();
    }


    /**
     * Each getSubscriber call builds a new inner instance, so each subscription gets its own
     * subscriber with access to the proc's view, presenter and model.
     */
    @RxLogSubscriber
    public class Subscriber extends BaseSubscriber<Boolean> {

        @Override
        public void onCompleted() {
            unsubscribe();

            if(!isViewAttached()) return;
        }

        @Override
        public void onError(Throwable e) {
            unsubscribe();

            printStackTrace(e);

            if(!isViewAttached()) return;
            getView().hideLoadingBar();
        }

        @Override
        public void onNext(Boolean isOffline) {
            // The reload passes false, so a load started this way does not itself ask for an
            // offline reload.
            if(isOffline) {
                getPresenter().loadCountries(false);
            }
        }
    }
}
