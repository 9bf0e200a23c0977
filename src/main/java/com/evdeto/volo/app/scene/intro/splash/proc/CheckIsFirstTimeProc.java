/*
 * Sends the splash screen to its next screen based on one Boolean result. The nested Subscriber is
 * told whether this is a first launch and, if a view is attached, opens the intro screen when true
 * or the main screen when false. Each callback unsubscribes before acting. When no view is
 * attached, nothing is navigated.
 */
package com.evdeto.volo.app.scene.intro.splash.proc;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.evdeto.volo.app.scene.intro.splash.VLOSplashPresentationModel;
import com.evdeto.volo.app.scene.intro.splash.VLOSplashPresenter;
import com.evdeto.volo.app.scene.intro.splash.VLOSplashView;

import lib.amoeba.bootstrap.library.app.ui.proc.BaseProc;
import lib.amoeba.bootstrap.library.app.ui.proc.BaseSubscriber;

public class CheckIsFirstTimeProc
        extends BaseProc<VLOSplashView, VLOSplashPresenter, VLOSplashPresentationModel, CheckIsFirstTimeProc.Subscriber> {

    public CheckIsFirstTimeProc(VLOSplashPresenter presenter) {
        super(presenter);
    }

    /**
     * Builds a new Subscriber on every call, so no subscriber state carries over between runs.
     */
    @Override public Subscriber getSubscriber() {
        return new Subscriber();
    }

    @RxLogSubscriber
    public class Subscriber extends BaseSubscriber<Boolean> {

        @Override public void onCompleted() {
            unsubscribe();
        }

        /**
         * A failed check falls back to the main screen, never the intro, after the stack trace is
         * printed.
         */
        @Override public void onError(Throwable e) {
            this.printStackTrace(e);
            unsubscribe();

            if (isViewAttached()) {
                getView().moveMainActivity();
            }
        }

        @Override public void onNext(Boolean isFirstTime) {
            unsubscribe();

            if (isViewAttached()) {
                if (isFirstTime) {
                    getView().moveIntroActivity();
                } else {
                    getView().moveMainActivity();
                }
            }
        }
    }
}
