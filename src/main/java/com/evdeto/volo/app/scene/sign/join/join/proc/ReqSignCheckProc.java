/*
 * Reacts to the outcome of a sign-check request on the join screen. A nested Subscriber receives a
 * Void stream. On completion it hides the loading bar and moves the view on to the terms agreement
 * step. On error it logs the throwable and shows a network error toast. Both paths unsubscribe
 * first and touch the view only while a view is still attached.
 */
package com.evdeto.volo.app.scene.sign.join.join.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.sign.join.join.VLOJoinPresentationModel;
import com.evdeto.volo.app.scene.sign.join.join.VLOJoinPresenter;
import com.evdeto.volo.app.scene.sign.join.join.VLOJoinView;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqSignCheckProc extends BaseProc<VLOJoinView, VLOJoinPresenter, VLOJoinPresentationModel, ReqSignCheckProc.Subscriber> {

    public ReqSignCheckProc(VLOJoinPresenter presenter) {
        super(presenter);
    }

    @Override
    public ReqSignCheckProc.Subscriber getSubscriber() {
        return new ReqSignCheckProc.Subscriber();
    }

    @RxLogSubscriber
    public class Subscriber extends BaseSubscriber<Void> {

        @Override
        public void onCompleted() {

            unsubscribe();

            if(ReqSignCheckProc.this.isViewAttached()) {
                ReqSignCheckProc.this.getView().hideLoadingBar();
                ReqSignCheckProc.this.getView().moveTermsAgreementFragment();
            }
        }

        @Override
        public void onError(Throwable e) {

            unsubscribe();
            printStackTrace(e);

            if(ReqSignCheckProc.this.isViewAttached()) {
                ReqSignCheckProc.this.getView().hideLoadingBar();
                VLOUtility.showNetworkExceptionToast(e);
            }
        }

        /**
         * ReqSignCheckUseCase in this package emits no items, only completion or an error, so
         * nothing is needed here.
         */
        @Override
        public void onNext(Void aVoid) {

        }
    }
}
