/*
 * Declares the remote calls for account handling: password and Facebook login, signup with a prior
 * availability check, token refresh, profile reads and edits, logout, password recovery and the
 * country list. Each method returns an rx Observable of a retrofit Response, so callers subscribe
 * to it and can read the HTTP status and headers as well as the typed body.
 */
package com.evdeto.volo.repository.remote;

import com.evdeto.volo.repository.remote.entity.common.CountryEntity;
import com.evdeto.volo.repository.remote.entity.common.UserEntity;
import com.evdeto.volo.repository.remote.entity.index.AuthMeEntity;
import com.evdeto.volo.repository.remote.entity.index.LoginEntity;
import com.evdeto.volo.repository.remote.entity.signup.AuthFacebookCheckEntity;
import com.evdeto.volo.repository.remote.entity.signup.SignUpEntity;

import java.util.List;

import retrofit2.Response;

import rx.Observable;

public interface VLONetworkAuth {

    Observable<Response<LoginEntity>> logIn(String id, String password);

    Observable<Response<SignUpEntity>> signUp(String email, String password, String name);

    /**
     * The body is Void, so the result of the check comes only from the Response status.
     */
    Observable<Response<Void>> signCheck(String email, String name, String username);

    Observable<Response<Void>> update(String accessToken, String serverVersion);

    Observable<Response<AuthFacebookCheckEntity>> authFacebookCheck(String email);

    Observable<Response<AuthMeEntity>> refreshToken(String accessToken);

    Observable<Response<LoginEntity>> authFacebook(String accessToken, String firstName, String lastName, String pictureEntity, String gender);

    Observable<Response<UserEntity>> getUserProfile(String id);

    Observable<Response<Void>> logOut(String accessToken);

    Observable<Response<UserEntity>> updateUser(String name, String username, String alias, String picture);

    Observable<Response<List<CountryEntity>>> getCountry(String lang);

    Observable<Response<Void>> findPasswordWithEmail(String email);

}
