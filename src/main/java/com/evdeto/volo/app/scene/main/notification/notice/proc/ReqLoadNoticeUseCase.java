/*
 * Builds the request that fetches the notice list with the stored access token and branches on the
 * HTTP status. On 200 the body goes through two mappers, both results are stored in the shared
 * presentation model, and the stream completes empty, so subscribers read the list from the model
 * rather than from emitted items. Other statuses go to token refresh or to an error stream.
 */
package com.evdeto.volo.app.scene.main.notification.notice.proc;

import android.content.Context;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.main.notification.notice.VLONoticePresentationModel;
import com.evdeto.volo.app.scene.main.notification.notice.item.mapper.NoticeItemMapper;
import com.evdeto.volo.app.scene.main.setting.setting.item.mapper.VLONoticeMapper;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.VLONetwork;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

public class ReqLoadNoticeUseCase extends UseCase {

    private final VLOLocalStorage vloStorage;
    private final VLONetwork vloNetwork;

    private final VLONoticePresentationModel model;
    private final VLONoticeMapper vloNoticeMapper;
    private final NoticeItemMapper noticeItemMapper;

    public ReqLoadNoticeUseCase(Context context, VLONoticePresentationModel model) {
        super(context);

        this.vloStorage = VoloApplication.getVloLocalStorage();
        this.vloNetwork = VoloApplication.getVloNetwork();

        this.model = model;
        this.vloNoticeMapper = new VLONoticeMapper();
        this.noticeItemMapper = new NoticeItemMapper();
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        return vloNetwork.getNoticeNewsList(vloStorage.getAuthToken().accessToken)
                .flatMap(response -> {
                    switch (response.code()){
                        case 200:
                            // Order matters: the item mapper reads the notice list back from the
                            // model, so it must be stored first; a notice with id 7 ends up as an
                            // item with id "7".
                            model.setNoticeList(vloNoticeMapper.transform(response.body()));
                            model.setNoticeItemList(noticeItemMapper.transform(model.getNoticeList()));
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
                            // Statuses other than 200 and 403, such as 500, become the stream
                            // ErrorObservableFactory builds from the response.
                            return ErrorObservableFactory.create(getContext(), response);
                    }
                });
    }
}
