/*
 * Reacts to the result of the travel privacy request and updates the attached view. The proc
 * returns a new Subscriber on every getSubscriber call. That subscriber listens to a Void stream.
 * On completion the view drops its loading state and is given the privacy type held in the shared
 * presentation model. On error the view shows the offline dialog instead.
 */
package com.evdeto.volo.app.scene.common.timeline.private_setting.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.common.timeline.private_setting.VLOTravelPrivateSettingPresentationModel;
import com.evdeto.volo.app.scene.common.timeline.private_setting.VLOTravelPrivateSettingPresenter;
import com.evdeto.volo.app.scene.common.timeline.private_setting.VLOTravelPrivateSettingView;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqSetTravelPrivacyProc extends BaseProc<VLOTravelPrivateSettingView, VLOTravelPrivateSettingPresenter
    , VLOTravelPrivateSettingPresentationModel, ReqSetTravelPrivacyProc.Subscriber> {

    public ReqSetTravelPrivacyProc(VLOTravelPrivateSettingPresenter presenter) {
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
            // Unsubscribes first so the subscription is released even when no view is attached to
            // receive the result.
            unsubscribe();

            if(isViewAttached()) {
                getView().hideLoading();
                getView().networkOnlineMode(getModel().getType());
            }
        }

        @Override
        public void onError(Throwable e) {
            unsubscribe();
            printStackTrace(e);

            if(isViewAttached()) {
                getView().hideLoading();
                getView().showOfflineDialog();
            }
        }

        @Override
        public void onNext(Void avoid) {
            if(isViewAttached()) {}
        }
    }
}
