/*
 * Sends a request that pairs userId with the travel, using the stored access token, and maps the
 * HTTP response to an Observable<Void>. On 200, it stores the first user from the model's user
 * list, updates the travel locally and completes with no items. On 403, it refreshes the token and
 * hands the retry use case to that refresh. Other codes become an error observable. The model's
 * user list must be filled before a 200 arrives.
 */
package com.evdeto.volo.app.scene.common.friend.search_friends.proc;

import android.content.Context;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.friend.search_friends.VLOSearchFriendsPresentationModel;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.VLONetwork;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import retrofit2.Response;

import rx.Observable;
import rx.functions.Func1;

public class ReqLoadTravelAuthorsUseCase extends UseCase {

    private final VLOSearchFriendsPresentationModel model;

    private final VLONetwork vloNetwork = VoloApplication.getVloNetwork();
    private final VLOLocalStorage vloLocalStorage = VoloApplication.getVloLocalStorage();

    private VLOTravel travel;
    private String userId;

    public ReqLoadTravelAuthorsUseCase(Context context, VLOSearchFriendsPresentationModel model, VLOTravel travel, String userId) {
        super(context);

        this.model = model;
        this.travel = travel;
        this.userId = userId;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {

        // flatMap replaces the single Response with whatever observable handleResponse returns for
        // its code.
        return vloNetwork.inviteUserWithTravel(vloLocalStorage.getAuthToken().accessToken, travel, userId)
                .flatMap(new Func1<Response, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(Response response) {
                        return handleResponse(response);
                    }
                });
    }

    final Observable handleResponse(Response response) {

        switch (response.code()) {

            case 200:

                // Reads index 0, so an empty user list throws IndexOutOfBoundsException here.
                // ReqSearchUsersUseCase.setVLOUser is the shown code that fills this list.
                vloLocalStorage.setUser(model.getUserList().get(0));

                vloLocalStorage.updateTravel(travel, false);

                // empty() completes without emitting, so the subscriber receives only onCompleted.
                return Observable.empty();

            case 403: {

                // Passes the refresh token and getRetryUseCase() to refreshTokenWithOperation,
                // whose observable takes the place of this response's result.
                return VLONetwork.refreshTokenWithOperation(
                        getContext(),
                        vloLocalStorage.getAuthToken().refreshToken,
                        vloNetwork,
                        vloLocalStorage,
                        getRetryUseCase()
                );
            }

            default:
                return ErrorObservableFactory.create(getContext(), response);
        }
    }
}
