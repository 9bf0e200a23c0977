/*
 * Decides whether the model's travel opens in view mode and emits that as one boolean. Sync state
 * for the travel is reset first, on every subscription. A travel without a server id gives false.
 * Otherwise a local travel is looked up by its server id, and the result is true only when none
 * exists locally.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.proc;

import android.content.Context;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresentationModel;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.helper.sync.timeline.VLOSyncManager;
import com.evdeto.volo.repository.local.VLOLocalStorage;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

public class ReqLoadTravelWithServerIdUseCase extends UseCase {
    private final VLOLocalStorage vloLocalStorage = VoloApplication.getVloLocalStorage();
    private final VLOSyncManager vloSyncManager = VoloApplication.getVloSyncManager();

    private final VLOTimelinePresentationModel model;

    public ReqLoadTravelWithServerIdUseCase(Context context, VLOTimelinePresentationModel model) {
        super(context);

        this.model = model;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        return Observable.defer(() -> {
            // The reset runs before either branch, so it applies even to travels with no server
            // id.
            vloSyncManager.resetSyncStateInTravel(model.getTravel());

            if (model.getTravel().serverId == null) {
                // ViewMode == false
                return Observable.just(false);

            } else {
                // A travel that has a server id but is missing from local storage gives true.
                VLOTravel travel = vloLocalStorage.loadTravelWithServerId(model.getTravel().serverId);

                // If the travel doesn't exist locally, set viewMode = true
                return Observable.just(travel == null);
            }
        });
    }
}
