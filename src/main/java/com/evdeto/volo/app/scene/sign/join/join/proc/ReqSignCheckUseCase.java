/*
 * Builds the sign-check request for the join screen. The constructor captures the shared network
 * client and the entered name, email and password. buildUseCaseObservable then turns the response
 * into an empty stream on success or an error stream otherwise.
 */
package com.evdeto.volo.app.scene.sign.join.join.proc;

import android.content.Context;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.repository.remote.VLONetwork;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

public class ReqSignCheckUseCase extends UseCase {

    private final VLONetwork vloNetwork;

    private final String name;
    private final String email;
    private final String password;

    public ReqSignCheckUseCase(Context context, String name, String email, String password) {
        super(context);

        this.vloNetwork = VoloApplication.getVloNetwork();

        this.name = name;
        this.email = email;
        this.password = password;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {

        return vloNetwork.signCheck(name, email, password)
                .flatMap(response -> {

                    // Only exactly 200 counts as success; a 201 or 204 goes to
                    // ErrorObservableFactory like any other failure.
                    if(response.code() != 200)
                        return ErrorObservableFactory.create(getContext(), response);

                    return Observable.empty();
                });
    }
}
