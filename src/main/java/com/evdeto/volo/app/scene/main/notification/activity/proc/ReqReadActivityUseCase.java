/*
 * Sends one authenticated request to read all activities and turns its status code into an
 * observable. A 200 completes with no items, a 403 refreshes the token and replays through the
 * retry use case, and any other code becomes an error observable built from the response. It keeps
 * no state beyond the storage and network handles taken from the application.
 */
package com.evdeto.volo.app.scene.main.notification.activity.proc;

import android.content.Context;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.VLONetwork;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

public class ReqReadActivityUseCase extends UseCase {
    private final VLOLocalStorage vloStorage;
    private final VLONetwork vloNetwork;

    public ReqReadActivityUseCase(Context context) {
        super(context);
        vloStorage = VoloApplication.getVloLocalStorage();
        vloNetwork = VoloApplication.getVloNetwork();
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        return vloNetwork.readAllActivities(vloStorage.getAuthToken().accessToken)
                .flatMap(response -> {
                    switch (response.code()) {
                        case 200:
                            return Observable.empty();

                        case 403:
                            // The refresh token is read when the response arrives, not when the
                            // use case is built, so a token stored in the meantime is picked up.
                            return VLONetwork.refreshTokenWithOperation(
                                    getContext(),
                                    vloStorage.getAuthToken().refreshToken,
                                    vloNetwork,
                                    vloStorage,
                                    getRetryUseCase()
                            );

                        default:
                            return ErrorObservableFactory.create(getContext(), response);
                    }
                });
    }
}
