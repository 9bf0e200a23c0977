/*
 * Loads the first page of twenty notice activities and replaces the activity list in the
 * presentation model with it. A 200 response is mapped twice, first into activity data and then
 * into display items, and both are stored in the model; the observable then completes without
 * emitting. A 403 refreshes the token and replays through the retry use case, and any other code
 * becomes an error observable. The next-page load appends to the list this one stores.
 */
package com.evdeto.volo.app.scene.main.notification.activity.proc;

import android.content.Context;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.main.notification.activity.VLOActivityPresentationModel;
import com.evdeto.volo.app.scene.main.notification.activity.item.mapper.ActivityItemMapper;
import com.evdeto.volo.app.scene.main.notification.activity.item.mapper.VLOActivityMapper;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.VLONetwork;

import java.util.ArrayList;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

public class ReqLoadActivityUseCase extends UseCase {

    private final VLOLocalStorage vloStorage;
    private final VLONetwork vloNetwork;

    private final VLOActivityMapper vloActivityMapper;
    private final ActivityItemMapper activityItemMapper;

    private final VLOActivityPresentationModel model;

    public ReqLoadActivityUseCase(Context context, VLOActivityPresentationModel model) {
        super(context);
        vloStorage = VoloApplication.getVloLocalStorage();
        vloNetwork = VoloApplication.getVloNetwork();

        vloActivityMapper = new VLOActivityMapper();
        activityItemMapper = new ActivityItemMapper(getContext());

        this.model = model;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // This is reset before the call because getOffset is read when the request is built.
        // Unlike the next-page load, nothing here rolls the offset back on failure.
        model.setOffset(0);

        return vloNetwork.getNoticeActivityList(
                vloStorage.getAuthToken().accessToken,
                20,
                model.getOffset())
                .flatMap(response -> {
                    switch (response.code()) {
                        case 200:
                            // This replaces the list rather than appending to it, so items from
                            // earlier pages are dropped.
                            model.setActivityList(vloActivityMapper.transform((ArrayList) response.body()));
                            model.setActivityItemList(activityItemMapper.transform(model.getActivityList()));
                            // A full page of 20 means more items may follow. With fewer, say 13,
                            // there is no next page.
                            model.setNextPage(model.getActivityItemList().size() == 20);

                            return Observable.empty();

                        case 403:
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
