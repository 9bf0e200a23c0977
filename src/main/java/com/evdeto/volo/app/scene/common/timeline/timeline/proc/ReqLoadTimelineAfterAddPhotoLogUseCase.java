/*
 * Refreshes the timeline after a photo log is added. The add-log helper updates that log in local
 * storage, and then the model's current log list is mapped into timeline items. Unlike the plain
 * add-log path, nothing is reloaded from storage and no day headers are rebuilt. It completes
 * without emitting values.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.proc;

import android.content.Context;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresentationModel;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.mapper.TimelineBaseItemMapper;
import com.evdeto.volo.repository.data.model.VLOLog;
import com.evdeto.volo.repository.helper.VLOAddLogHelper;
import com.evdeto.volo.repository.local.VLOLocalStorage;

import java.util.ArrayList;
import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

public class ReqLoadTimelineAfterAddPhotoLogUseCase extends UseCase {
    private final VLOLocalStorage vloLocalStorage = VoloApplication.getVloLocalStorage();
    private final VLOAddLogHelper vloAddLogHelper = VoloApplication.getVloAddLogHelper();
    private final TimelineBaseItemMapper timelineBaseItemMapper = new TimelineBaseItemMapper();

    private final VLOTimelinePresentationModel model;

    public ReqLoadTimelineAfterAddPhotoLogUseCase(Context context, VLOTimelinePresentationModel model) {
        super(context);
        this.model = model;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // Deferred so the helper's storage update runs on subscription; the mapped item list
        // replaces the model's before completion.
        return Observable.defer(() -> loadTimelineAfterAddPhotoLog()
                .flatMap(resultLogList -> {
                    model.setTimelineBaseItemList((ArrayList) timelineBaseItemMapper.transform(resultLogList, model.getTravel(), model.currentUser));
                    return Observable.empty();
                }));
    }

    private Observable<List<VLOLog>> loadTimelineAfterAddPhotoLog() {
        vloAddLogHelper.updateAddPhotoLog(vloLocalStorage, model.getAddLog());
        // Uses the log list the model already holds rather than reading one from storage.
        return Observable.just(model.getLogList());
    }
}
