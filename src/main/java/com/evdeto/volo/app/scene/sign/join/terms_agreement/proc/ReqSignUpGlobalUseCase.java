/*
 * Registers a new account from a name, email and password and stores the returned user and auth
 * token locally. It then sends a completed-registration event to Facebook analytics. The stream
 * carries no values: a 200 response ends in completion, and any other code yields whatever
 * ErrorObservableFactory builds from the response.
 */
package com.evdeto.volo.app.scene.sign.join.terms_agreement.proc;

import android.content.Context;

import com.facebook.appevents.AppEventsConstants;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.component.analytics.VLOAnalyticsManager;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.repository.data.model.VLOAuthToken;
import com.evdeto.volo.repository.data.model.VLOUser;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.VLONetwork;
import com.evdeto.volo.repository.remote.entity.signup.SignUpEntity;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

public class ReqSignUpGlobalUseCase extends UseCase {

    private final VLONetwork vloNetwork = VoloApplication.getVloNetwork();
    private final VLOLocalStorage vloLocalStorage = VoloApplication.getVloLocalStorage();

    private final String name;
    private final String email;
    private final String password;
    /**
     * The same Context given to the superclass; it is passed to ErrorObservableFactory on a failed
     * response.
     */
    private Context context;

    public ReqSignUpGlobalUseCase(Context context, String name, String email, String password) {
        super(context);

        this.context = context;
        this.name = name;
        this.email = email;
        this.password = password;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // This chain is not wrapped in defer, so signUp(...) is called as soon as the observable
        // is built. Whether the request goes out then or at subscription depends on VLONetwork.
        return vloNetwork.signUp(name, email, password)
                .flatMap(response -> {
                    if (response.code() != 200) {
                        return ErrorObservableFactory.create(context, response);
                    }

                    setSignUpInfo(response.body());

                    return Observable.empty();
                });
    }

    private void setSignUpInfo(SignUpEntity signUpEntity) {
        VLOUser vloUser = new VLOUser(signUpEntity.getUser());
        VLOAuthToken vloAuthToken = new VLOAuthToken(signUpEntity.getToken());

        vloLocalStorage.setCurrentUser(vloUser);
        //Api 통신 성공 시 AuthToken 정보를 새로 저장해 준다.
        vloLocalStorage.setAuthToken(vloAuthToken);

        // Sent only on the 200 path, and only after both the user and the token have been stored.
        VLOAnalyticsManager.sendFacebookEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION);
    }
}
