/*
 * Fetches one travel by its server id using the stored access token. On 200 the body is wrapped in
 * a VLOTravel and stored in the model through setTravel, and the stream completes empty. A
 * subscriber can then read the travel with getTravel. A 403 refreshes the token and reruns the use
 * case via the retry use case; any other code becomes an error observable.
 */
package com.evdeto.volo.app.scene.main.home.discover.proc;

import android.content.Context;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.main.home.discover.VLODiscoverPresentationModel;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.VLONetwork;

import java.net.HttpURLConnection;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

public class ReqGetTravelUseCase extends UseCase {
    private final VLONetwork vloNetwork = VoloApplication.getVloNetwork();
    private final VLOLocalStorage vloLocalStorage = VoloApplication.getVloLocalStorage();

    private final VLODiscoverPresentationModel model;
    /**
     * The id is passed to getTravelWithId unchanged; null or empty handling is left to the network
     * layer.
     */
    private final String serverId;

    public ReqGetTravelUseCase(Context context, VLODiscoverPresentationModel model, String serverId) {
        super(context);
        this.model = model;
        this.serverId = serverId;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // The token is read when the observable is built, so a token refreshed later is used only
        // by the retried use case.
        return vloNetwork.getTravelWithId(vloLocalStorage.getAuthToken().accessToken, serverId)
                .flatMap(response -> {
                    Observable<Void> observable;
                    switch (response.code()) {
                        case HttpURLConnection.HTTP_OK:
                            // The model is written only on 200, so on errors or a refresh any
                            // earlier travel in the model stays in place.
                            model.setTravel(new VLOTravel(response.body()));
                            observable = Observable.empty();
                            break;
                        case HttpURLConnection.HTTP_FORBIDDEN:
                            observable = VLONetwork.refreshTokenWithOperation(getContext(), vloLocalStorage.getAuthToken().refreshToken, vloNetwork, vloLocalStorage, getRetryUseCase());
                            break;
                        default:
                            observable = ErrorObservableFactory.create(getContext(), response);
                            break;
                    }
                    return observable;
                });
    }
}
