/*
 * Sends the Facebook id held in the shared intro presentation model to the Facebook check endpoint
 * and turns the reply into a single Boolean. A 200 response emits the body's result flag once. Any
 * other code is replaced by the observable ErrorObservableFactory builds from the response. The
 * emitted value decides, in the check subscriber, between logging in and opening the join screen.
 */
package com.evdeto.volo.app.scene.intro.intro.proc;

import android.content.Context;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.friend.friends_list.item.mapper.VLOUserMapper;
import com.evdeto.volo.app.scene.intro.intro.VLOIntroPresentationModel;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.VLONetwork;
import com.evdeto.volo.repository.remote.entity.signup.AuthFacebookCheckEntity;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

public class ReqauthFacebookCheckUseCase extends UseCase {

    private final VLONetwork voloNetwork;
    private final VLOLocalStorage voloLocalStorage;

    private final VLOUserMapper userMapper;

    private final VLOIntroPresentationModel model;

    public ReqauthFacebookCheckUseCase(Context context,
                                        VLOIntroPresentationModel model) {
        super(context);

        voloNetwork = VoloApplication.getVloNetwork();
        voloLocalStorage = VoloApplication.getVloLocalStorage();

        userMapper = new VLOUserMapper();

        this.model = model;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        // The id is read when the observable is built, so the model must hold it before execution
        // starts.
        return voloNetwork.authFacebookCheck(model.getFacebookId())
                .flatMap(response -> {
                    Observable o;

                    if (response.code() != 200){
                        o = ErrorObservableFactory.create(getContext(), response);
                    }else{
                        AuthFacebookCheckEntity entity = response.body();
                        o = Observable.just(entity.isResult());
                    }

                    return o;
                });
    }
}
