/*
 * Signs a user in with Facebook credentials and stores the returned user and tokens locally. It
 * then downloads the Facebook profile picture and uploads it as the profile image.
 * signWithFacebookId feeds joinSuccess through flatMap, so the upload starts only after
 * setLoginInfo has stored the current user and access token that joinSuccess reads. A 403 on
 * upload leads to refreshToken, and a failed refresh leads to logout, which blanks the stored
 * tokens and posts a logout event. Every success branch ends in an empty stream, so subscribers
 * see only completion or an error.
 */
package com.evdeto.volo.app.scene.sign.join.terms_agreement.proc;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.orhanobut.logger.Logger;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.intro.intro.event.RefreshTokenEvent;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.repository.data.model.VLOAuthToken;
import com.evdeto.volo.repository.data.model.VLOPhoto;
import com.evdeto.volo.repository.data.model.VLOUser;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.VLONetwork;
import com.evdeto.volo.repository.remote.entity.common.TokenEntity;
import com.evdeto.volo.repository.remote.entity.common.UserEntity;
import com.evdeto.volo.repository.remote.entity.index.LoginEntity;

import java.io.File;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

public class ReqAuthFacebookUseCase extends UseCase {
    private final VLONetwork vloNetwork = VoloApplication.getVloNetwork();
    private final VLOLocalStorage vloLocalStorage = VoloApplication.getVloLocalStorage();

    private String facebookId = null;
    private String facebookToken = null;
    private String name = null;
    private String email = null;
    private String password = null;

    public ReqAuthFacebookUseCase(Context context, String facebookId, String facebookToken, String name, String email, String password) {
        super(context);
        this.facebookId = facebookId;
        this.facebookToken = facebookToken;
        this.name = name;
        this.email = email;
        this.password = password;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // defer postpones the authFacebook call until subscription, so each subscription sends a
        // fresh request. The boolean from the first step is ignored; it only signals that login
        // data has been stored.
        return Observable.defer(() -> signWithFacebookId()
                .flatMap(result -> joinSuccess())
        );
    }

    private Observable<Boolean> signWithFacebookId() {
        return vloNetwork.authFacebook(facebookId, name, email, password, facebookToken)
                .flatMap(response -> {
                    // Any code other than 200, including other 2xx codes, is handed to
                    // ErrorObservableFactory, and nothing is written to local storage.
                    if (response.code() != 200) {
                        return ErrorObservableFactory.create(getContext(), response);
                    } else {
                        LoginEntity loginEntity = response.body();
                        setLoginInfo(loginEntity.getUser(), loginEntity.getToken());
                        return Observable.just(true);
                    }
                });
    }

    private Observable<Void> joinSuccess() {
        // If the download or decode fails, the exception is only printed and nothing is uploaded;
        // the sign-in still completes.
        VLOPhoto vloPhoto = new VLOPhoto();
        // Read before the download so the uploaded photo can be attached to the user that
        // setLoginInfo has just stored.
        VLOUser vloUser = vloLocalStorage.getCurrentUser();

        String profileUrl = String.format("http://graph.facebook.com/%s/picture?width=250&" +
                "height=250", facebookId);
        FutureTarget<File> future = Glide.with(getContext())
                .load(profileUrl)
                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

        try {
            // get() blocks the current thread until Glide finishes or fails the download. The file
            // is then decoded into a bitmap through the content resolver.
            File file = future.get();
            Uri uri = Uri.fromFile(file);
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), uri);

            vloPhoto.savePhoto(bitmap, false);
        } catch (Exception e) {
            e.printStackTrace();
            return Observable.empty();
        }

        String accessToken = vloLocalStorage.getAuthToken().accessToken;
        return vloNetwork.uploadProfileImage(accessToken, vloPhoto)
                .flatMap(response -> {
                    switch (response.code()) {
                        case 200:
                            Logger.i("refreshToken AuthFacebook HTTP_RESPONSE_200");
                            // The server id, path and original URL are copied onto the photo
                            // before it is inserted. The same photo object then becomes the
                            // current user's profileImage.
                            vloPhoto.serverId = response.body().getId();
                            vloPhoto.serverPath = response.body().getPath();
                            vloPhoto.serverUrl = response.body().getOrigin();

                            vloLocalStorage.insertPhoto(vloPhoto);
                            vloUser.profileImage = vloPhoto;
                            vloLocalStorage.setCurrentUser(vloUser);
                            break;

                        case 403:
                            // Access token rejected: try to refresh it
                            Logger.i("refreshToken AuthFacebook HTTP_RESPONSE_403");
                            String refreshToken = vloLocalStorage.getAuthToken().refreshToken;
                            // This branch's stream becomes the refresh result rather than the
                            // upload result.
                            return refreshToken(refreshToken);

                        default:
                            return ErrorObservableFactory.create(getContext(), response);
                    }

                    // Reached only from case 200; the stream then completes without emitting an
                    // item.
                    return Observable.empty();
                });
    }

    /**
     * Overwrites the stored user and token pair with values built from the login response
     * entities.
     */
    private void setLoginInfo(UserEntity userEntity, TokenEntity tokenEntity) {
        VLOUser vloUser = new VLOUser(userEntity);
        vloLocalStorage.setCurrentUser(vloUser);

        VLOAuthToken vloAuthToken = new VLOAuthToken(tokenEntity);
        vloLocalStorage.setAuthToken(vloAuthToken);
    }

    private Observable<Void> refreshToken(String refreshToken) {
        Logger.i("refreshToken AuthFacebook refreshToken");
        return vloNetwork.refreshToken(refreshToken)
                .flatMap(response -> {
                    // Only 200 stores the new token. Any other code, such as 401 or 500, falls
                    // through to logout.
                    switch (response.code()) {
                        case 200:
                            setAuthMeInfo(response.body().getToken());
                            break;
                        default:
                            return logout();
                    }
                    return Observable.empty();
                });
    }

    private void setAuthMeInfo(TokenEntity tokenEntity) {
        Logger.i("refreshToken AuthFacebook setAuthMeInfo");
        VLOAuthToken vloAuthToken = new VLOAuthToken(tokenEntity);
        //Api 통신 성공 시 AuthToken 정보를 새로 저장해 준다.
        vloLocalStorage.setAuthToken(vloAuthToken);
    }

    private Observable<Void> logout() {
        Logger.i("refreshToken AuthFacebook logout");
        VLOAuthToken vloAuthToken = vloLocalStorage.getAuthToken();
        // The tokens are set to empty strings rather than removed, and the token object is saved
        // back before the LOGOUT event is posted.
        vloAuthToken.accessToken = "";
        vloAuthToken.refreshToken = "";
        vloLocalStorage.setAuthToken(vloAuthToken);

        VoloApplication.getEventBus().post(new RefreshTokenEvent(RefreshTokenEvent.Type.LOGOUT));
        // Logout still completes normally, so the subscriber receives onCompleted, not onError.
        return Observable.empty();
    }
}
