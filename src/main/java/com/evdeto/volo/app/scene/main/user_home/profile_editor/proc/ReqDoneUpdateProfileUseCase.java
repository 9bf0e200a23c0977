/*
 * Saves the profile editor's changes to the server as a stream that completes without emitting
 * items. When the photo changed, it uploads the photo first. It then copies the returned id, path
 * and origin into the model's photo, makes that photo the user's profile image and stores it
 * locally, and updates the profile fields if those changed too. Otherwise it updates only the
 * fields, or completes at once when nothing changed. A 403 reply hands off to a token refresh
 * given the retry use case, and other non-200 codes become an error stream.
 */
package com.evdeto.volo.app.scene.main.user_home.profile_editor.proc;

import android.content.Context;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.main.user_home.profile_editor.VLOProfileEditorPresentationModel;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.VLONetwork;
import com.evdeto.volo.repository.remote.entity.common.ProfileImageEntity;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import retrofit2.Response;

import rx.Observable;

public class ReqDoneUpdateProfileUseCase extends UseCase {

    private final VLONetwork vloNetwork;
    private final VLOLocalStorage vloLocalStorage;

    private final VLOProfileEditorPresentationModel model;

    public ReqDoneUpdateProfileUseCase(Context context, VLOProfileEditorPresentationModel model) {
        super(context);
        this.vloNetwork = VoloApplication.getVloNetwork();
        this.vloLocalStorage = VoloApplication.getVloLocalStorage();
        this.model = model;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // defer reads the model's change flags at subscription time rather than at build time, so
        // edits made in between still count.
        return Observable.defer(() -> {
            if (model.isProfileImageChanged()) {
                return Observable.defer(() -> uploadProfileImage());
            } else if (model.isProfileChanged()) {
                return updateUser();
            } else {
                return Observable.empty();
            }
        });
    }

    private Observable<Void> uploadProfileImage() {
        return vloNetwork.uploadProfileImage(vloLocalStorage.getAuthToken().accessToken, model.getPhoto())
                .flatMap((Response response) -> {
                    switch (response.code()) {
                        case 200:
                            model.getPhoto().serverId = ((ProfileImageEntity) response.body()).getId();
                            model.getPhoto().serverPath = ((ProfileImageEntity) response.body()).getPath();
                            model.getPhoto().serverUrl = ((ProfileImageEntity) response.body()).getOrigin();
                            model.getUser().profileImage = model.getPhoto();
                            vloLocalStorage.insertPhoto(model.getPhoto());

                            // The field update runs only after a successful upload, so a failed
                            // upload also leaves the text fields unsent.
                            return model.isProfileChanged() ? Observable.defer(() -> updateUser()) : Observable.empty();

                        case 403:   // Expired Access Token
                            return VLONetwork.refreshTokenWithOperation(getContext(), vloLocalStorage.getAuthToken().refreshToken, vloNetwork, vloLocalStorage, getRetryUseCase());

                        default:
                            return ErrorObservableFactory.create(getContext(), response);
                    }
                });
    }

    private Observable<Void> updateUser() {
        if (vloLocalStorage.getCurrentUser().userId.equals(model.getUser().userId)) {   // 지금 유저 변경일 경우
            // The stored current user is replaced before the request is sent, so locally it
            // already holds the edited values even if the call then fails.
            vloLocalStorage.setCurrentUser(model.getUser());
        }

        // Sends the model's display name, description and email; a 200 reply's body is not read,
        // and the stream just completes.
        return vloNetwork.updateUser(vloLocalStorage.getAuthToken().accessToken, model.getDisplayName(), model.getDescription(), model.getEmail())
                .flatMap((Response response) -> {
                    switch (response.code()) {
                        case 200:
                            return Observable.empty();

                        case 403:
                            return VLONetwork.refreshTokenWithOperation(getContext(), vloLocalStorage.getAuthToken().refreshToken, vloNetwork, vloLocalStorage, getRetryUseCase());

                        default:
                            return ErrorObservableFactory.create(getContext(), response);
                    }
                });
    }
}
