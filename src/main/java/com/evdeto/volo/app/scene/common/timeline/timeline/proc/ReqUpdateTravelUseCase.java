/*
 * Builds an observable that emits nothing: buildUseCaseObservable returns Observable.empty(), so
 * any subscriber receives only onCompleted. The constructor stores the presentation model and
 * takes local storage from the application object, but the build step reads neither.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.proc;

import android.content.Context;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresentationModel;
import com.evdeto.volo.repository.data.model.VLOLog;
import com.evdeto.volo.repository.local.VLOLocalStorage;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

public class ReqUpdateTravelUseCase extends UseCase {

    private final VLOTimelinePresentationModel model;
    private final VLOLocalStorage vloLocalStorage;

    public ReqUpdateTravelUseCase(Context context, VLOTimelinePresentationModel model) {
        super(context);
        this.vloLocalStorage = VoloApplication.getVloLocalStorage();
        this.model = model;
    }

    @Override
    protected Observable<VLOLog> buildUseCaseObservable() {
        return Observable.empty();
    }
}
