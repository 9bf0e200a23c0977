/*
 * Builds the write-mode timeline from local storage and replaces the model's previous logs. The
 * travel's stored cells are read at subscription time, and the model's log list is cleared. The
 * cover header item is rebuilt from the travel and the invitation flag. Day-header logs are then
 * inserted and the result mapped into timeline items. The observable emits nothing and only
 * completes or errors.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.proc;

import android.content.Context;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresentationModel;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.mapper.HeaderCoverItemMapper;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.mapper.TimelineBaseItemMapper;
import com.evdeto.volo.repository.data.extra.VLODate;
import com.evdeto.volo.repository.data.model.VLODayLog;
import com.evdeto.volo.repository.data.model.VLOLog;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.helper.VLOAddLogHelper;
import com.evdeto.volo.repository.local.VLOLocalStorage;

import java.util.ArrayList;
import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

public class ReqLoadTimelineUseCase extends UseCase {
    private final HeaderCoverItemMapper headerCoverItemMapper = new HeaderCoverItemMapper();
    private final TimelineBaseItemMapper timelineBaseItemMapper = new TimelineBaseItemMapper();
    private final VLOLocalStorage vloLocalStorage = VoloApplication.getVloLocalStorage();
    private final VLOAddLogHelper vloAddLogHelper = VoloApplication.getVloAddLogHelper();

    private final VLOTimelinePresentationModel model;

    public ReqLoadTimelineUseCase(Context context, VLOTimelinePresentationModel model) {
        super(context);

        this.model = model;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // Deferred so the local storage read happens on subscription rather than when the use case
        // is built.
        return Observable.defer(() -> loadTimeline()
                .flatMap(logList -> {
                    // Clearing first empties the model's log list, so the day-header pass below
                    // has no earlier log to compare with. The first loaded log therefore always
                    // gets a header.
                    if (model.getLogList() != null) {
                        model.getLogList().clear();
                    }

                    model.setTimelineHeaderCoverItem(headerCoverItemMapper.transform(model.getTravel(), model.isInvitation));
                    // Maps the list returned with headers. If storage returned no logs, this is an
                    // empty list and the model's log list stays cleared.
                    model.setTimelineBaseItemList((ArrayList) timelineBaseItemMapper.transform(addDayLogToLogList(logList), model.getTravel(), model.currentUser));
                    return Observable.empty();
                }));

    }

    private Observable<List<VLOLog>> loadTimeline() {

        return Observable.just(vloLocalStorage.loadTimelineCellsIn(model.getTravel(), "top"));
    }

    /**
     * Uses the same header rule as the view-mode use case: a `VLODayLog` goes before each log at
     * least one day after the one before it. The difference is that the model's list is replaced
     * rather than appended to.
     */
    private List<VLOLog> addDayLogToLogList(List<VLOLog> logList) {
        List<VLOLog> _logList = new ArrayList<>();
        if(logList.size() != 0) {
            VLOLog befLog = null;
            int befLogListSize = model.getLogList() == null ? 0 : model.getLogList().size();

            if (befLogListSize > 0) {
                befLog = model.getLogList().get(model.getLogList().size() - 1);
            }

            VLOTravel travel = model.getTravel();

            for (VLOLog log : logList) {
                if (befLog == null ||
                        VLODate.getDaysBetweenDate(befLog.date, log.date, befLog.timezone.offsetFromGMT, log.timezone.offsetFromGMT) > 0) {

                    // A log dated one day after the travel's start date gets day number 1 + 1 = 2.
                    int compare = VLODate.getDaysBetweenDate(travel.startDate, log.date, travel.timezone.offsetFromGMT, log.timezone.offsetFromGMT) + 1;
                    VLODayLog dayLog = new VLODayLog(compare);
                    dayLog.date = log.date;
                    dayLog.timezone = log.timezone;

                    _logList.add(dayLog);
                }

                _logList.add(log);

                befLog = log;
            }

            // Set only when there were logs; on empty input the model keeps the list cleared
            // above.
            model.setLogList((ArrayList<VLOLog>) _logList);
        }

        return _logList;
    }
}
