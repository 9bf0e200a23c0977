/*
 * Builds the request that marks one notice as read on the server, sending the stored access token
 * and the notice id as an integer. A 200 response completes the stream with no items, a 403 is
 * handled through token refresh, and any other status becomes the error stream built from the
 * response.
 */
package com.evdeto.volo.app.scene.main.notification.notice.proc;

import android.content.Context;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.VLONetwork;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

public class ReqReadNoticeUseCase extends UseCase {

    private final VLOLocalStorage vloStorage;
    private final VLONetwork vloNetwork;

    private String noticeId;

    public ReqReadNoticeUseCase(Context context, String noticeId) {
        super(context);

        this.vloStorage = VoloApplication.getVloLocalStorage();
        this.vloNetwork = VoloApplication.getVloNetwork();

        this.noticeId = noticeId;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // The id must be a decimal integer string, as NoticeItemMapper produces: "42" becomes 42,
        // while a non-numeric id throws NumberFormatException when the observable is built.
        return vloNetwork.readNoticeWithID(vloStorage.getAuthToken().accessToken,
                Integer.valueOf(noticeId))
                .flatMap(response -> {
                    switch (response.code()){
                        case 200:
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
