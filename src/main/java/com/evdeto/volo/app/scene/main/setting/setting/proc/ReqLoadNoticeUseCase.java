/*
 * Builds the settings screen's notice request as an Observable. The GET response code chooses one
 * of three paths: success, a token refresh with a retry, or an error observable. Only the 200
 * branch writes to the shared settings model. It writes before completing, so ReqLoadNoticeProc
 * can read the list and the count in onCompleted.
 */
package com.evdeto.volo.app.scene.main.setting.setting.proc;

import android.content.Context;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.main.setting.setting.VLOServiceSettingPresentationModel;
import com.evdeto.volo.app.scene.main.setting.setting.item.mapper.VLONoticeMapper;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.repository.data.model.VLONotice;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.VLONetwork;
import com.evdeto.volo.repository.remote.entity.notice.NoticeEntity;

import java.util.ArrayList;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

/**
 * 공지사항 조회 (설정 화면)
 * <p/>
 * Fetches the notices (GET notice) and stores them in the settings model together with the number
 * of unread ones, which the notices row shows as its badge. The "p.count.notice.unread" flag that
 * the main toolbar reads is updated on the way.
 */
public class ReqLoadNoticeUseCase extends UseCase {

    private final VLOLocalStorage vloStorage;
    private final VLONetwork vloNetwork;

    private final VLOServiceSettingPresentationModel model;
    private final VLONoticeMapper vloNoticeMapper;

    public ReqLoadNoticeUseCase(Context context, VLOServiceSettingPresentationModel model) {
        super(context);

        // Storage and network come from the application. The access token is read when the
        // observable is built, and the refresh token only when a 403 arrives.
        this.vloStorage = VoloApplication.getVloLocalStorage();
        this.vloNetwork = VoloApplication.getVloNetwork();

        this.model = model;
        this.vloNoticeMapper = new VLONoticeMapper();
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        return vloNetwork.getNoticeNewsList(vloStorage.getAuthToken().accessToken)
                .flatMap(response -> {
                    switch (response.code()) {
                        case 200:
                            ArrayList<NoticeEntity> body = response.body();
                            ArrayList<VLONotice> noticeList = vloNoticeMapper.transform(body);
                            vloNoticeMapper.hasNew(body);

                            // A notice counts as unread unless its state is VLONoticeStateReaded,
                            // so any other state, including null, adds one. For example, states
                            // Readed, null and another value give 2.
                            int unreadCount = 0;
                            for (VLONotice notice : noticeList) {
                                if (notice.noticeState != VLONotice.VLONoticeState.VLONoticeStateReaded) {
                                    unreadCount++;
                                }
                            }
                            // The list and the count are set together before the empty Observable
                            // completes, so the proc never sees one updated without the other.
                            model.setNoticeList(noticeList);
                            model.setNoticeCount(unreadCount);
                            // Success completes without emitting, so the subscriber's onNext does
                            // not run for it.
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
                            // Any other status, for example 404 or 500, is passed with the
                            // response to ErrorObservableFactory.
                            return ErrorObservableFactory.create(getContext(), response);
                    }
                });
    }
}
