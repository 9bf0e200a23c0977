/*
 * Sends one user's answer to a travel invitation and turns the HTTP reply into an Observable that
 * completes, refreshes the token and retries, or fails. The constructor takes the network and
 * local storage from the application object, along with the travel id, user id and status to send.
 * buildUseCaseObservable reads the current access token, makes the call and flatMaps the Response
 * on its status code. A 403 is passed to the token-refresh helper together with the refresh token
 * and getRetryUseCase(), so the same operation can run again.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.proc;

import android.content.Context;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresentationModel;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.VLONetwork;

import java.net.HttpURLConnection;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import retrofit2.Response;

import rx.Observable;
import rx.functions.Func1;

public class ReqTravelAuthorsPutUseCase extends UseCase {


    private final VLOTimelinePresentationModel model;
    private final VLONetwork vloNetwork;
    private final VLOLocalStorage vloLocalStorage;

    private String travelId;
    private String userId;
    private int status;

    public ReqTravelAuthorsPutUseCase(Context context, VLOTimelinePresentationModel model, String travelId, String userId, int status) {
        super(context);
        this.vloNetwork = VoloApplication.getVloNetwork();
        this.vloLocalStorage = VoloApplication.getVloLocalStorage();
        this.model = model;
        this.travelId = travelId;
        this.userId = userId;
        this.status = status;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // The access token is read when the observable is built, not in the constructor, so each
        // build uses whatever token storage holds at that moment.
        return vloNetwork.responseInvitationWithTravelInvitation(vloLocalStorage.getAuthToken().accessToken, travelId, userId, status)
                .flatMap(new Func1<Response<?>, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(Response<?> response) {
                        Observable<Void> observable;

                        switch(response.code()){
                            case HttpURLConnection.HTTP_OK:
                                // 200 maps to an empty Observable, so subscribers get only
                                // onCompleted. The Void result type carries no data anyway.
                                observable = Observable.empty();
                                break;
                            case HttpURLConnection.HTTP_FORBIDDEN:
                                // 403 is treated as an expired token: the refresh helper receives
                                // the stored refresh token and this use case's retry.
                                observable = VLONetwork.refreshTokenWithOperation(getContext(),
                                        vloLocalStorage.getAuthToken().refreshToken,
                                        vloNetwork,
                                        vloLocalStorage,
                                        getRetryUseCase());
                                break;
                            default:
                                // Any other status, such as 404 or 500, becomes an error
                                // Observable built from the response.
                                observable = ErrorObservableFactory.create(getContext(), response);
                                break;
                        }

                        return observable;
                    }
                });
    }
}
