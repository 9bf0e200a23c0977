/*
 * Requests the inspiration list with the stored access token. On a 200 response it converts the
 * body into VLOInspiration objects and stores them, along with a TagItem built from them, in the
 * shared presentation model. A 403 goes to VLONetwork.refreshTokenWithOperation with the refresh
 * token and the retry use case. Any other code returns the stream from ErrorObservableFactory.
 */
package com.evdeto.volo.app.scene.main.home.discover.proc;

import android.content.Context;

import com.evdeto.volo.adapters.viewItems.TagItem;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.main.home.discover.VLODiscoverPresentationModel;
import com.evdeto.volo.app.scene.main.home.discover.item.mapper.InspirationItemMapper;
import com.evdeto.volo.exception.ErrorObservableFactory;
import com.evdeto.volo.repository.data.model.VLOInspiration;
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.VLONetwork;
import com.evdeto.volo.repository.remote.entity.inspiration.InspirationEntity;

import java.util.ArrayList;
import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

public class ReqGetInspirationListUseCase extends UseCase {

    // DI
    private final VLONetwork vloNetwork;
    private final VLOLocalStorage vloLocalStorage;

    // Mapper
    private final InspirationItemMapper inspirationItemMapper;

    // Model
    private final VLODiscoverPresentationModel model;

    public ReqGetInspirationListUseCase(Context context, VLODiscoverPresentationModel model) {
        super(context);
        this.vloNetwork = VoloApplication.getVloNetwork();
        this.vloLocalStorage = VoloApplication.getVloLocalStorage();
        this.inspirationItemMapper = new InspirationItemMapper();

        this.model = model;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // The access token is taken when the observable is built.
        return vloNetwork.getInspirationList(vloLocalStorage.getAuthToken().accessToken)
                .flatMap(response -> {
                    switch (response.code()) {
                        case 200:
                            // The model is written before Observable.empty() completes, so the
                            // subscriber's onCompleted reads the new tag item.
                            setInspirationItemList(response.body());
                            return Observable.empty();
                        case 403:
                            return VLONetwork.refreshTokenWithOperation(getContext(),
                                    vloLocalStorage.getAuthToken().refreshToken,
                                    vloNetwork, vloLocalStorage,
                                    getRetryUseCase());
                        default:
                            return ErrorObservableFactory.create(getContext(), response);
                    }
                });
    }

    private void setInspirationItemList(List<InspirationEntity> inspirationEntityList) {
        // A null body keeps the previous inspiration list and tag item.
        if (inspirationEntityList != null) {
            List<VLOInspiration> inspiraionList = new ArrayList<>();
            for (InspirationEntity lInspirationEntity : inspirationEntityList) {
                VLOInspiration lInspiraion = new VLOInspiration(lInspirationEntity);
                inspiraionList.add(lInspiraion);
            }

            // The list is cleared and refilled, so repeated requests replace the data rather than
            // add to it.
            model.getInspirationList().clear();
            model.getInspirationList().addAll(inspiraionList);

            model.getTagItem().clear();
            // The tag item is replaced by the result of TagItem.transform, built from the same
            // converted list that was stored above.
            model.setTagItem(TagItem.transform(inspiraionList));
        }

    }
}
