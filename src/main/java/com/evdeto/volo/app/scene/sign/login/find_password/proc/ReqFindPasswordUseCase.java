/*
 * Builds the request that asks the server for password recovery for the email held in the
 * presentation model. A 200 response becomes an empty, completing stream, so subscribers see only
 * onCompleted. Any other status is turned into an error stream by ErrorObservableFactory.
 */
package com.evdeto.volo.app.scene.sign.login.find_password.proc;

import android.content.Context;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.sign.login.find_password.VLOFindPasswordPresentationModel;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.repository.remote.VLONetwork;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

public class ReqFindPasswordUseCase extends UseCase {

    private final VLOFindPasswordPresentationModel model;
    /**
     * Taken from the application once, when the use case is constructed.
     */
    private final VLONetwork vloNetwork = VoloApplication.getVloNetwork();

    public ReqFindPasswordUseCase(Context context, VLOFindPasswordPresentationModel model) {
        super(context);
        this.model = model;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        // The email is read from the model when the observable is built, not when the use case is
        // constructed.
        return vloNetwork.findPasswordWithEmail(model.getEmail())
                .flatMap(response -> response.code() == 200 ? Observable.empty() : ErrorObservableFactory.create(getContext(), response));
    }
}
