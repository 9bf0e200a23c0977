/*
 * Decides whether this launch counts as a first launch by reading the stored current user and auth
 * token from the application's local storage. The check is wrapped in Observable.defer, so storage
 * is read when a subscriber subscribes, not when the observable is built. It emits true when no
 * user is stored or either token string is empty, and false otherwise.
 */
package com.evdeto.volo.app.scene.intro.splash.proc;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.intro.splash.VLOSplashPresentationModel;
import com.evdeto.volo.repository.data.model.VLOAuthToken;
import com.evdeto.volo.repository.data.model.VLOUser;
import com.evdeto.volo.repository.local.VLOLocalStorage;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

public class CheckIsFirstTimeUseCase extends UseCase {

    /**
     * Taken from the application-wide storage when this use case is constructed.
     */
    private final VLOLocalStorage vloStorage = VoloApplication.getVloLocalStorage();
    private final VLOSplashPresentationModel model;

    public CheckIsFirstTimeUseCase(Context context,
                                   VLOSplashPresentationModel model,
                                   boolean isNetworkConntected) {
        super(context);
        this.model = model;
    }

    @Override protected Observable<Boolean> buildUseCaseObservable() {
        // defer postpones checkFirstTime until subscription, so each subscriber sees the storage
        // contents at that moment.
        return Observable.defer(() -> checkFirstTime());
    }

    private Observable<Boolean> checkFirstTime() {
        Logger.i("checkFirstTime");

        boolean isFirstTime;

        VLOUser user = this.vloStorage.getCurrentUser();
        VLOAuthToken token = this.vloStorage.getAuthToken();

        // A user is checked for null, but the token is dereferenced directly, so the token and
        // both of its strings must be non-null here. For example, a stored user with an empty
        // refreshToken still yields true.
        if (user == null ||
                token.accessToken.length() == 0 ||
                token.refreshToken.length() == 0) {

            isFirstTime = true;
        } else {
            isFirstTime = false;
        }

        if (isFirstTime) {
            return Observable.just(true);
        } else {
            return Observable.just(false);
        }
    }
}
