/*
 * Deletes the invitation of the model's selected user from the model's travel, sending the stored
 * access token. The response is dispatched on its HTTP status code: 200 completes empty, 403 hands
 * off to the token refresh operation, and any other code becomes an error observable. The response
 * body is never read, so the delete Proc learns of success only from completion.
 */
package com.evdeto.volo.app.scene.common.friend.friends_list.proc;

import android.content.Context;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.friend.friends_list.VLOFriendsListPresentationModel;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.VLONetwork;

import java.net.HttpURLConnection;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

public class ReqDeleteInvitationWithTravelUseCase extends UseCase {
    private final VLONetwork vloNetwork;
    private final VLOLocalStorage vloLocalStorage;

    private final VLOFriendsListPresentationModel model;

    public ReqDeleteInvitationWithTravelUseCase(Context context, VLOFriendsListPresentationModel model) {
        super(context);

        this.vloNetwork = VoloApplication.getVloNetwork();
        this.vloLocalStorage = VoloApplication.getVloLocalStorage();

        this.model = model;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // The selected user id and the travel are read from the model when the observable is
        // built, so both must be set before the use case runs.
        return vloNetwork.deleteInvitationWithTravel(vloLocalStorage.getAuthToken().accessToken, model.getSelectedUserId(), model.getTravel())
                .flatMap(deleteInvitationResponse -> {
                    switch (deleteInvitationResponse.code()) {
                        case HttpURLConnection.HTTP_OK:

                            // Completion alone signals success; the delete Proc then reloads the
                            // friends list.
                            return Observable.empty();
                        case HttpURLConnection.HTTP_FORBIDDEN:
                            // The stored refresh token and getRetryUseCase() go to
                            // VLONetwork.refreshTokenWithOperation, and the stream continues with
                            // whatever that returns.
                            return VLONetwork.refreshTokenWithOperation(getContext(), vloLocalStorage.getAuthToken().refreshToken, vloNetwork, vloLocalStorage, getRetryUseCase());
                        default:
                            return ErrorObservableFactory.create(getContext(), deleteInvitationResponse);
                    }
                });
    }
}
