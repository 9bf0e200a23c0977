/*
 * Signs a user in with a Facebook id and token, stores the returned user and auth token, then
 * copies the Facebook profile picture to the server as the user's profile photo.
 * buildUseCaseObservable runs signWithFacebookId first and only on success chains joinSuccess,
 * which depends on the user and token that setLoginInfo has just saved. A failed picture download
 * ends the stream quietly; a 403 on upload tries refreshToken, and a failed refresh falls through
 * to logout, which blanks the stored tokens and posts a logout event.
 */
package com.evdeto.volo.app.scene.sign.join.terms_agreement.proc;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.orhanobut.logger.Logger;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.intro.intro.event.RefreshTokenEvent;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.repository.data.model.VLOAuthToken;
import com.evdeto.volo.repository.data.model.VLOPhoto;
import com.evdeto.volo.repository.data.model.VLOUser;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.VLONetwork;
import com.evdeto.volo.repository.remote.entity.common.ProfileImageEntity;
import com.evdeto.volo.repository.remote.entity.common.TokenEntity;
import com.evdeto.volo.repository.remote.entity.common.UserEntity;
import com.evdeto.volo.repository.remote.entity.index.AuthMeEntity;
import com.evdeto.volo.repository.remote.entity.index.LoginEntity;

import java.io.File;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import retrofit2.Response;

import rx.Observable;

public class ReqAuthFacebookGlobalUseCase extends UseCase {

    private final VLONetwork vloNetwork;
    private final VLOLocalStorage vloLocalStorage;

    /**
     * Sign-in inputs captured at construction; facebookId is reused to build the picture address.
     */
    private String facebookId;
    private String facebookToken;
    private String name;
    private String email;
    private String password;

    public ReqAuthFacebookGlobalUseCase(Context context, String facebookId, String facebookToken, String name, String email, String password) {
        super(context);
        vloNetwork = VoloApplication.getVloNetwork();
        vloLocalStorage = VoloApplication.getVloLocalStorage();

        this.facebookId = facebookId;
        this.facebookToken = facebookToken;
        this.name = name;
        this.email = email;
        this.password = password;
    }


    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // defer postpones the network calls until subscription, so creating the use case sends
        // nothing.
        return Observable.defer(() -> {
            return signWithFacebookId()
                    .flatMap(result -> {
                        return joinSuccess();
                    });
        });
    }

    private Observable<Boolean> signWithFacebookId() {
        return vloNetwork.authFacebook(facebookId, name, email, password, facebookToken)
                .flatMap((Response<LoginEntity> response) -> {
                    switch (response.code()) {
                        case 200:
                            LoginEntity body = response.body();
                            setLoginInfo(body.getUser(), body.getToken());
                            // The true value only triggers the flatMap in buildUseCaseObservable;
                            // it is not read.
                            return Observable.just(true);

                        default:
                            // Any non-200 status becomes an error observable, so joinSuccess never
                            // runs.
                            return ErrorObservableFactory.create(getContext(), response);
                    }
                });
    }

    // Downloads the Facebook profile picture and uploads it as the user's profile photo
    private Observable<Void> joinSuccess() {
        VLOPhoto redraw = new VLOPhoto();

        VLOUser user = vloLocalStorage.getCurrentUser();

        // Graph picture address for this id, sized 250 by 250.
        String path = String.format("http://graph.facebook.com/%s/picture?width=250&height=250", facebookId);

        Bitmap bitmap;
        FutureTarget<File> target = Glide.with(getContext())
                .load(path)
                .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
        try {
            Uri myUri;
            // get blocks the current thread until Glide finishes the download or fails.
            File myBitmap = target.get();

            myUri = Uri.fromFile(myBitmap);

            bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), myUri);

            redraw.savePhoto(bitmap, false);
        }
        catch(Exception e) {
            e.printStackTrace();
            // A download or decode failure completes the stream without error, so the join still
            // counts as a success.
            return Observable.empty();
        }

        // The access token read here is the one setLoginInfo stored just before.
        return vloNetwork.uploadProfileImage(vloLocalStorage.getAuthToken().accessToken, redraw)
                .flatMap((Response<ProfileImageEntity> response) -> {
                    switch (response.code()) {
                        case 200:
                            Logger.i("refreshToken AuthFacebook " + "HTTP_RESPONSE_200");
                            // Copies the server's id, path and origin URL onto the photo before
                            // storing it and attaching it to the current user.
                            redraw.serverId = (response.body().getId());
                            redraw.serverPath = (response.body().getPath());
                            redraw.serverUrl = (response.body().getOrigin());
                            vloLocalStorage.insertPhoto(redraw);

                            user.profileImage = redraw;
                            vloLocalStorage.setCurrentUser(user);

                            return Observable.empty();

                        case 403:
                            Logger.i("refreshToken AuthFacebook " + "HTTP_RESPONSE_403");
                            // On 403 the token is refreshed, and the stream then ends with
                            // refreshToken's result.
                            return refreshToken(vloLocalStorage.getAuthToken().refreshToken);

                        default:
                            return ErrorObservableFactory.create(getContext(), response);
                    }
                });
    }

    /**
     * Saves the user before the token; both must be stored before joinSuccess reads them.
     */
    private void setLoginInfo(UserEntity mUser, TokenEntity mToken) {
        VLOUser loginUser = new VLOUser(mUser);
        vloLocalStorage.setCurrentUser(loginUser);

        VLOAuthToken auth_token = new VLOAuthToken(mToken);
        vloLocalStorage.setAuthToken(auth_token);
    }

    private Observable<Void> refreshToken(String refreshToken) {
        Logger.i("refreshToken AuthFacebook " + "refreshToken");
        return vloNetwork.refreshToken(refreshToken)
                .flatMap((Response<AuthMeEntity> response) -> {
                    // Only a 200 keeps the session; any other status logs the user out.
                    switch (response.code()) {
                        case 200:
                            setAuthMeInfo(response.body().getToken());
                            return Observable.empty();

                        default:
                            return logout();
                    }
                });
    }
    private void setAuthMeInfo(TokenEntity mToken) {
        Logger.i("refreshToken AuthFacebook " + "setAuthMeInfo");
        VLOAuthToken auth_token = new VLOAuthToken(mToken);
        vloLocalStorage.setAuthToken(auth_token);
    }
    private Observable<Void> logout() {
        Logger.i("refreshToken AuthFacebook " + "logout");
        VLOAuthToken auth_token = vloLocalStorage.getAuthToken();
        // The existing token object is kept and saved with both tokens blanked rather than
        // removed.
        auth_token.accessToken = ("");
        auth_token.refreshToken = ("");
        vloLocalStorage.setAuthToken(auth_token);

        // The LOGOUT event is posted after the blanked tokens are saved, and the stream then
        // completes empty.
        VoloApplication.getEventBus().post(new RefreshTokenEvent(RefreshTokenEvent.Type.LOGOUT));
        return Observable.empty();
    }


}
