/*
 * Fetches the signed-in user's profile with the stored access token and reduces the HTTP outcome
 * to one Boolean. A 200 response is wrapped as a VLOUser and saved as the current user. A 403
 * starts a token refresh with the stored refresh token, which saves the new token on 200 and
 * clears both tokens on any other code. The emitted value is true only when the tokens were
 * cleared, and every other response code yields false. Errors raised by the network observables
 * reach the subscriber's onError. Storage and network clients are taken from the application
 * singletons at construction.
 */
package com.evdeto.volo.app.scene.main.tab_bar.proc;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.main.tab_bar.VLOMainTabBarPresentationModel;
import com.evdeto.volo.repository.data.model.VLOAuthToken;
import com.evdeto.volo.repository.data.model.VLOUser;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.VLONetwork;
import com.evdeto.volo.repository.remote.entity.common.TokenEntity;
import com.evdeto.volo.repository.remote.entity.common.UserEntity;
import com.evdeto.volo.repository.remote.entity.index.AuthMeEntity;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import retrofit2.Response;

import rx.Observable;

public class ReqGetUserProfileUseCase extends UseCase {
    private final VLOMainTabBarPresentationModel model;
    private final VLOLocalStorage vloStorage;
    private final VLONetwork vloNetwork;

    public ReqGetUserProfileUseCase(Context context, VLOMainTabBarPresentationModel model) {
        super(context);
        this.vloStorage = VoloApplication.getVloLocalStorage();
        this.vloNetwork = VoloApplication.getVloNetwork();
        this.model = model;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        // defer builds the request only when something subscribes, so the access token is read at
        // subscription time rather than at construction, and each new subscription sends a fresh
        // request.
        return Observable.defer(() -> getUserProfile());
    }

    private Observable<Boolean> getUserProfile() {
        Logger.i("getUserProfile");
        return vloNetwork.getUserProfile(vloStorage.getAuthToken().accessToken).flatMap(response -> {
            Observable<Boolean> observable;
            // Example: a 403 reads the refresh token and continues with refreshToken, so the final
            // value comes from that second request. Any other code, such as 500, gives false
            // without touching storage.
            switch (response.code()) {
                case 200:
                    Logger.i("refreshToken splash HTTP_RESPONSE_200");
                    UserEntity userEntity = response.body();
                    observable = storeGetUserProfileInfo(userEntity);
                    break;
                case 403:
                    Logger.i("refreshToken splash HTTP_RESPONSE_403");
                    String refreshToken = vloStorage.getAuthToken().refreshToken;
                    observable = refreshToken(refreshToken);
                    break;
                default:
                    observable = Observable.just(false);
                    break;
            }
            return observable;
        });
    }

    private Observable<Boolean> storeGetUserProfileInfo(UserEntity userEntity) {
        Logger.i("storeGetUserProfileInfo");
        VLOUser user = new VLOUser(userEntity);
        // The user is stored before false is emitted, so the subscriber's callbacks run only after
        // the profile is saved.
        vloStorage.setCurrentUser(user);
        return Observable.just(false);
    }

    private Observable<Boolean> refreshToken(String refreshToken) {
        Logger.i("refreshToken splash refreshToken");
        return vloNetwork.refreshToken(refreshToken).flatMap(response -> {
            Observable<Boolean> observable;
            switch (response.code()) {
                case 200:
                    AuthMeEntity authMeEntity = response.body();
                    TokenEntity tokenEntity = authMeEntity.getToken();
                    // The refreshed token replaces the stored one before false is emitted, so the
                    // next getUserProfile call reads the new access token from storage.
                    setAuthMeInfo(tokenEntity);
                    observable = Observable.just(false);
                    break;
                default:
                    observable = logout();
                    break;
            }
            return observable;
        });
    }

    private void setAuthMeInfo(TokenEntity tokenEntity) {
        Logger.i("refreshToken splash setAuthMeInfo");
        VLOAuthToken token = new VLOAuthToken(tokenEntity);
        vloStorage.setAuthToken(token);
    }

    private Observable<Boolean> logout() {
        Logger.i("refreshToken splash logout");
        // Edits the stored token object in place, blanking both strings, and then writes it back.
        // True is emitted only on this path.
        VLOAuthToken token = vloStorage.getAuthToken();
        token.accessToken = "";
        token.refreshToken = "";
        vloStorage.setAuthToken(token);
        return Observable.just(true);
    }
}
