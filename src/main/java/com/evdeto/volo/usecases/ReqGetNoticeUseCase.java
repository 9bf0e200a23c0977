/*
 * Fetches the notice list with the stored access token and turns the HTTP status code into
 * follow-up work for the returned observable. A 200 response passes the body to VLONoticeMapper,
 * and the resulting has-new flag goes into the tab bar presentation model, with nothing emitted. A
 * 403 response hands the refresh token, network, storage and getRetryUseCase() to
 * VLONetwork.refreshTokenWithOperation. Any other code becomes an error observable from
 * ErrorObservableFactory.
 */
package com.evdeto.volo.usecases;

import android.content.Context;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.main.notification.notice.item.mapper.NoticeItemMapper;
import com.evdeto.volo.app.scene.main.setting.setting.item.mapper.VLONoticeMapper;
import com.evdeto.volo.app.scene.main.tab_bar.VLOMainTabBarPresentationModel;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.VLONetwork;

import java.util.ArrayList;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import retrofit2.Response;

import rx.Observable;

public class ReqGetNoticeUseCase extends UseCase {

    ////////////////////////////////
    // Private Model
    ////////////////////////////////

    private final VLOLocalStorage vloStorage;
    private final VLONetwork vloNetwork;

    private final VLONoticeMapper vloNoticeMapper;
    private final NoticeItemMapper noticeItemMapper;

    private final VLOMainTabBarPresentationModel model;

    ////////////////////////////////
    // Default
    ////////////////////////////////

    public ReqGetNoticeUseCase(Context context, VLOMainTabBarPresentationModel model) {
        super(context);

        // Storage and network come from static getters on VoloApplication, so these must be ready
        // before this constructor runs.
        vloStorage = VoloApplication.getVloLocalStorage();
        vloNetwork = VoloApplication.getVloNetwork();
        vloNoticeMapper = new VLONoticeMapper();
        noticeItemMapper = new NoticeItemMapper();

        this.model = model;
    }

    ////////////////////////////////
    // Implements
    ////////////////////////////////

    @Override
    protected Observable<Void> buildUseCaseObservable() {

        // The access token is read when the observable is built, so a token refreshed later is
        // used only by a newly built observable.
        return vloNetwork.getNoticeNewsList(vloStorage.getAuthToken().accessToken)
            .flatMap((Response noticeItemsResponse) -> {
                // Starts empty so that the 200 path completes without emitting anything.
                Observable req = Observable.empty();

                switch (noticeItemsResponse.code()) {
                    case 200:
                        // The raw body is cast to an ArrayList; a body of any other type would
                        // fail the cast inside the stream.
                        model.setHasNew(vloNoticeMapper.hasNew((ArrayList) noticeItemsResponse.body()));

                        break;
                    case 403:
                        req = VLONetwork.refreshTokenWithOperation(
                            getContext(),
                            vloStorage.getAuthToken().refreshToken,
                            vloNetwork,
                            vloStorage,
                            getRetryUseCase());
                        break;
                    default:
                        req = ErrorObservableFactory.create(getContext(), noticeItemsResponse);
                        break;
                }

                return req;
            });
    }
}
