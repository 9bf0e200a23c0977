/*
 * Rebuilds the timeline items after a log has been added or edited. At subscription it hands local
 * storage, the model's log list, the added log, the travel and the change-date flag to the add-log
 * helper. It then maps that log list, with the travel and current user, into timeline items stored
 * on the model. The stream emits nothing, so its caller reacts only to completion or error.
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

public class ReqLoadTimelineAfterUpdateLogUseCase extends UseCase {
    private final VLOLocalStorage vloLocalStorage = VoloApplication.getVloLocalStorage();
    private final VLOAddLogHelper vloAddLogHelper = VoloApplication.getVloAddLogHelper();

    private final TimelineBaseItemMapper timelineBaseItemMapper = new TimelineBaseItemMapper();

    private final VLOTimelinePresentationModel model;

    public ReqLoadTimelineAfterUpdateLogUseCase(Context context, VLOTimelinePresentationModel model) {
        super(context);
        this.model = model;
    }

    @Override protected Observable<Void> buildUseCaseObservable() {
        // Wrapping the chain in defer means the helper call runs at subscription time, not when
        // the observable is built.
        return Observable.defer(() -> loadTimelineAfterUpdateLog()
                .flatMap(
                        logList -> {
                            // The mapper's result is cast to a raw ArrayList to fit the model's
                            // setter.
                            model.setTimelineBaseItemList((ArrayList) timelineBaseItemMapper.transform(logList, model.getTravel(), model.currentUser));
                            return Observable.empty();
                        }
                ));

    }

    private Observable<List<VLOLog>> loadTimelineAfterUpdateLog() {
        // The helper receives the model's log list, and that same list is what gets mapped next.
        vloAddLogHelper.updateLog(vloLocalStorage, model.getLogList(), model.getAddLog(), model.getTravel(), model.isChangeDate());

        return Observable.just(model.getLogList());
    }
}
