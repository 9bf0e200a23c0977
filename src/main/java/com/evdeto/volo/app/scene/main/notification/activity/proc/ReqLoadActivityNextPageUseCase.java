/*
 * Fetches the next page of twenty notice activities and appends it to the list already held in the
 * presentation model. The offset is raised before the request and lowered again on each failure
 * path, so after a failure it is back where it was. On success the new page, the merged list and
 * the rebuilt item list are all written into the model, and the observable completes without
 * items. A 403 refreshes the token and replays the request through the retry use case.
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

public class ReqLoadActivityNextPageUseCase extends UseCase {

    private final VLOLocalStorage vloStorage;
    private final VLONetwork vloNetwork;
    private final VLOActivityMapper vloActivityMapper;
    private final ActivityItemMapper activityItemMapper;

    private final VLOActivityPresentationModel model;

    public ReqLoadActivityNextPageUseCase(Context context, VLOActivityPresentationModel model) {
        super(context);
        vloStorage = VoloApplication.getVloLocalStorage();
        vloNetwork = VoloApplication.getVloNetwork();

        vloActivityMapper = new VLOActivityMapper();
        activityItemMapper = new ActivityItemMapper(getContext());

        this.model = model;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {

        // This is raised before the call because the request reads getOffset, and each failure
        // branch below undoes exactly this one step.
        model.upOffset();

        return vloNetwork.getNoticeActivityList(
                vloStorage.getAuthToken().accessToken,
                20,
                model.getOffset())
                .doOnError(throwable -> model.downOffset())
                .flatMap(response -> {
                    switch (response.code()) {
                        case 200:
                            model.setActivityListNext(vloActivityMapper.transform((ArrayList) response.body()));

                            // This appends to the list that the first-page load stored, so that
                            // load must have run before this one.
                            model.getActivityList().addAll(model.getActivityListNext());
                            // The whole accumulated list is mapped again, not only the new page,
                            // so the item list always matches the merged activity list.
                            model.setActivityItemList(activityItemMapper.transform(model.getActivityList()));

                            // a full page means more items may follow; a short page ends the paging
                            model.setNextPage(model.getActivityListNext().size() == 20);


                            return Observable.empty();

                        case 403:
                            // roll back the offset so the retried request loads the same page
                            model.downOffset();

                            return VLONetwork.refreshTokenWithOperation(
                                    getContext(),
                                    vloStorage.getAuthToken().refreshToken,
                                    vloNetwork,
                                    vloStorage,
                                    getRetryUseCase()
                            );

                        default:
                            model.downOffset();

                            return ErrorObservableFactory.create(getContext(), response);
                    }
                });
    }
}
