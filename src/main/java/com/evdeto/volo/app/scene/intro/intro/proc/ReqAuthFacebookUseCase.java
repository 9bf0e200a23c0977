/*
 * Sends the Facebook login request built from the shared intro presentation model and stores the
 * result locally. The request carries the Facebook id, name, email, an empty string and the
 * current access token. On a 200 response, the user and token are saved and the stream completes
 * without emitting. Any other code is replaced by the observable ErrorObservableFactory builds
 * from the response. The model is read when the observable is built, so it must be filled before
 * execution.
 */
package com.evdeto.volo.app.scene.intro.intro.proc;

import android.content.Context;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.intro.intro.VLOIntroPresentationModel;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.repository.data.model.VLOAuthToken;
import com.evdeto.volo.repository.data.model.VLOUser;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.VLONetwork;
import com.evdeto.volo.repository.remote.entity.common.TokenEntity;
import com.evdeto.volo.repository.remote.entity.common.UserEntity;
import com.evdeto.volo.repository.remote.entity.index.LoginEntity;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;

import rx.Observable;

public class ReqAuthFacebookUseCase extends UseCase {

    private final VLONetwork voloNetwork;
    private final VLOLocalStorage voloLocalStorage;

    private final VLOIntroPresentationModel model;

    public ReqAuthFacebookUseCase(Context context,
                                  VLOIntroPresentationModel model) {
        super(context);

        voloNetwork = VoloApplication.getVloNetwork();
        voloLocalStorage = VoloApplication.getVloLocalStorage();

        this.model = model;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {

        return voloNetwork.authFacebook(model.getFacebookId(), model.getName(), model.getEmail(), "", model.getCurrentAccessToken())
                .flatMap(response -> {
                    Observable o;
                    if (response.code() != 200) {
                        o = ErrorObservableFactory.create(getContext(), response);
                    } else {
                        LoginEntity entity = response.body();
                        // token & user 저장
                        setLoginInfo(entity.getUser(), entity.getToken());

                        // Empty completes at once with no item, so the subscriber sees only
                        // onCompleted after the data is stored.
                        o = Observable.empty();
                    }
                    return o;

                });

    }

    /**
     * Wraps the response entities in local models and stores the user before the auth token.
     */
    private void setLoginInfo(UserEntity userEntity, TokenEntity tokenEntity) {
        VLOUser user = new VLOUser(userEntity);
        voloLocalStorage.setCurrentUser(user);

        VLOAuthToken authToken = new VLOAuthToken(tokenEntity);
        voloLocalStorage.setAuthToken(authToken);
    }

    /**
     * The Retrofit client is built once when the interface initialises, since interface fields are
     * implicitly static. Each call fetches a full URL given at call time and returns the raw body.
     */
    public interface ServerAPI {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://graph.facebook.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        @GET
        Call<ResponseBody> downlload(@Url String fileUrl);
    }
}
