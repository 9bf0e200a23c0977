/*
 * Signs a user up with a name, email and password, and on success saves the returned user and auth
 * token locally and logs a registration event. The constructor takes the network and local-storage
 * handles from VoloApplication and keeps the credentials. buildUseCaseObservable calls signUp and
 * maps each response to either the observable from ErrorObservableFactory or an empty observable,
 * so on success subscribers see completion only and never a value.
 */
package com.evdeto.volo.app.scene.sign.join.terms_agreement.proc;

import android.content.Context;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.component.analytics.VLOAnalyticsManager;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.repository.data.model.VLOAuthToken;
import com.evdeto.volo.repository.data.model.VLOUser;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.VLONetwork;
import com.evdeto.volo.repository.remote.entity.signup.SignUpEntity;

import java.net.HttpURLConnection;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

/**
 * VLO
 * Class: ReqSignUpUseCase
 * <p/>
 * Description: 회원가입 처리 UseCase
 */
public class ReqSignUpUseCase extends UseCase {

    private final VLONetwork vloNetwork;
    private final VLOLocalStorage vloLocalStorage;

    private final String name;
    private final String email;
    private final String password;

    private Context context;

    public ReqSignUpUseCase(Context context, String name, String email, String password) {
        super(context);

        vloNetwork = VoloApplication.getVloNetwork();
        vloLocalStorage = VoloApplication.getVloLocalStorage();

        this.context = context;
        this.name = name;
        this.email = email;
        this.password = password;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        return vloNetwork
                .signUp(name, email, password)
                .flatMap(response -> {
                    Observable observable;

                    // Only status 200 counts as success; any other code, including other 2xx
                    // values such as 201, goes to ErrorObservableFactory with the context kept by
                    // the constructor.
                    if (response.code() != HttpURLConnection.HTTP_OK) {
                        observable = ErrorObservableFactory.create(context, response);
                    } else {
                        // Saving happens inside flatMap before the empty observable is returned,
                        // so the user and token are stored before completion reaches the
                        // subscriber.
                        setSignUpInfo(response.body());

                        observable = Observable.empty();
                    }

                    return observable;
                });
    }

    private void setSignUpInfo(SignUpEntity response) {
        VLOUser user = new VLOUser(response.getUser());
        VLOAuthToken token = new VLOAuthToken(response.getToken());

        vloLocalStorage.setCurrentUser(user);
        vloLocalStorage.setAuthToken(token);

        VLOAnalyticsManager.sendFacebookEvent("fb_mobile_complete_registration");
    }
}
