package com.evdeto.volo.app.scene.main.setting.setting.proc;

import android.content.Context;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.VLONetwork;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

/**
 * 로그아웃 요청 (POST logout)
 * <p/>
 * Tells the server that this session ends. Success completes without emitting; clearing the
 * local tokens and tables is left to ReqProfileProc.
 */
public class ReqProfileUseCase extends UseCase {

    private final VLOLocalStorage vloStorage;
    private final VLONetwork vloNetwork;

    public ReqProfileUseCase(Context context) {
        super(context);

        this.vloStorage = VoloApplication.getVloLocalStorage();
        this.vloNetwork = VoloApplication.getVloNetwork();
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        return vloNetwork.logOut(vloStorage.getAuthToken().accessToken)
                .flatMap(response -> {
                    switch (response.code()) {
                        case 200:
                        case 204:
                            return Observable.empty();
                        case 403:
                            // access token expired: refresh it, then retry this use case
                            return VLONetwork.refreshTokenWithOperation(
                                    getContext(),
                                    vloStorage.getAuthToken().refreshToken,
                                    vloNetwork,
                                    vloStorage,
                                    getRetryUseCase()
                            );
                        default:
                            return ErrorObservableFactory.create(getContext(), response);
                    }
                });
    }
}
