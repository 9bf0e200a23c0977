/*
 * Supplies the subscriber that receives the Boolean result of the user-profile request for the
 * main tab-bar presenter. The subscriber does nothing with the value itself. After a value, on
 * completion, or on error it unsubscribes, and on error it prints the stack trace first.
 */
package com.evdeto.volo.app.scene.main.tab_bar.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.main.tab_bar.VLOMainTabBarPresentationModel;
import com.evdeto.volo.app.scene.main.tab_bar.VLOMainTabBarPresenter;
import com.evdeto.volo.app.scene.main.tab_bar.VLOMainTabBarView;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class ReqGetUserProfileProc extends BaseProc<VLOMainTabBarView, VLOMainTabBarPresenter, VLOMainTabBarPresentationModel, ReqGetUserProfileProc.Subscriber> {
    public ReqGetUserProfileProc(VLOMainTabBarPresenter presenter) {
        super(presenter);
    }

    @Override
    public Subscriber getSubscriber() {
        // Each call makes a new inner-class instance, so every subscription gets its own
        // subscriber tied to this proc.
        return new ReqGetUserProfileProc.Subscriber();
    }
    @RxLogSubscriber
    public class Subscriber extends BaseSubscriber<Boolean> {

        @Override
        public void onCompleted() {
            unsubscribe();
        }

        @Override
        public void onError(Throwable e) {
            printStackTrace(e);
            unsubscribe();
        }

        @Override
        public void onNext(Boolean success) {

            unsubscribe();
        }


    }
}
