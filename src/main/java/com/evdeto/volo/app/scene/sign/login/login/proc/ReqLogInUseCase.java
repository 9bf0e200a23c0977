/*
 * Sends the email and password held in the login presentation model to the login endpoint. On a
 * 200 response it stores the returned user and auth token locally and completes without emitting.
 * Any other status is turned into the error observable built by ErrorObservableFactory from the
 * response. Observable.defer reads the model only at subscription, so the credentials used are the
 * ones present when the request runs, not when the use case was built.
 */
package com.evdeto.volo.app.scene.sign.login.login.proc;

import android.content.Context;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.sign.login.login.VLOLoginPresentationModel;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.repository.data.model.VLOAuthToken;
import com.evdeto.volo.repository.data.model.VLOUser;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.VLONetwork;
import com.evdeto.volo.repository.remote.entity.common.TokenEntity;
import com.evdeto.volo.repository.remote.entity.common.UserEntity;
import com.evdeto.volo.repository.remote.entity.index.LoginEntity;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

public class ReqLogInUseCase extends UseCase {
    private final VLOLoginPresentationModel model;
    private final VLONetwork vloNetwork = VoloApplication.getVloNetwork();
    private final VLOLocalStorage vloLocalStorage = VoloApplication.getVloLocalStorage();

    public ReqLogInUseCase(Context context, VLOLoginPresentationModel model) {
        super(context);
        this.model = model;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        return Observable.defer(() -> vloNetwork
                .logIn(model.getEmail(), model.getPassword())
                .flatMap(response -> {
                    Observable<Void> observable;

                    // Only exactly 200 counts as success; another 2xx code such as 201 also takes
                    // the error path.
                    if (response.code() != 200) {
                        observable = ErrorObservableFactory.create(getContext(), response);
                    } else {
                        LoginEntity entity = response.body();
                        // Storage is written before Observable.empty() completes the stream, so
                        // anything reacting to completion already finds the user and token stored.
                        setLoginInfo(entity.getUser(), entity.getToken());
                        observable = Observable.empty();
                    }

                    return observable;
                })
        );
    }

    /**
     * Wraps each response entity in its model type and stores the user first, then the token.
     */
    private void setLoginInfo(UserEntity userEntity, TokenEntity tokenEntity) {
        VLOUser user = new VLOUser(userEntity);
        vloLocalStorage.setCurrentUser(user);

        VLOAuthToken token = new VLOAuthToken(tokenEntity);
        vloLocalStorage.setAuthToken(token);
    }
}
