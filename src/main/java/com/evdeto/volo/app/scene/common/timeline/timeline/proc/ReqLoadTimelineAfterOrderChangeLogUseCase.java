/*
 * Rebuilds the timeline items after a log has been moved. At subscription it hands local storage,
 * the model's log list, the editing log and the previous log to the add-log helper. It then maps
 * that same log list, with the model's travel and current user, into timeline items that it stores
 * back on the model. The stream emits nothing and only completes or errors.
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

public class ReqLoadTimelineAfterOrderChangeLogUseCase extends UseCase {
    private final VLOLocalStorage vloLocalStorage = VoloApplication.getVloLocalStorage();
    private final VLOAddLogHelper vloAddLogHelper = VoloApplication.getVloAddLogHelper();

    private final TimelineBaseItemMapper timelineBaseItemMapper = new TimelineBaseItemMapper();

    private final VLOTimelinePresentationModel model;

    public ReqLoadTimelineAfterOrderChangeLogUseCase(Context context, VLOTimelinePresentationModel model) {
        super(context);
        this.model = model;
    }

    @Override protected Observable<Void> buildUseCaseObservable() {
        // Wrapping the chain in defer means the helper call runs at subscription time, not when
        // the observable is built.
        return Observable.defer(() -> loadTimelineAfterOderChageLog()
                .flatMap(
                        logList -> {
                            // The mapper's result is cast to a raw ArrayList to fit the model's
                            // setter.
                            model.setTimelineBaseItemList((ArrayList) timelineBaseItemMapper.transform(logList, model.getTravel(), model.currentUser));
                            // Returning empty means onNext never fires, so the proc reads the
                            // result from the model when the stream completes.
                            return Observable.empty();
                        }
                ));

    }

    private Observable<List<VLOLog>> loadTimelineAfterOderChageLog() {
        vloAddLogHelper.updateLog(vloLocalStorage, model.getLogList(), model.getEditingLog(), model.getPreviousLog());

        return Observable.just(model.getLogList());
    }
}
