/*
 * Rebuilds the timeline from local storage after a log is added. Cells loaded for the travel with
 * the "top" argument get day headers inserted, and the result becomes the model's log list. The
 * add-log helper then places the added log relative to the pivot log, and the model's list is
 * mapped into timeline items. The use case completes without emitting, leaving its result in the
 * model.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.proc;

import android.content.Context;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresentationModel;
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

public class ReqLoadTimelineAfterAddLogUseCase extends UseCase {
    private final VLOLocalStorage vloLocalStorage = VoloApplication.getVloLocalStorage();
    private final VLOAddLogHelper vloAddLogHelper = VoloApplication.getVloAddLogHelper();
    private final TimelineBaseItemMapper timelineBaseItemMapper = new TimelineBaseItemMapper();

    private final VLOTimelinePresentationModel model;

    public ReqLoadTimelineAfterAddLogUseCase(Context context, VLOTimelinePresentationModel model) {
        super(context);
        this.model = model;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // defer postpones the storage reads and writes until subscription instead of running them
        // when the observable is built.
        return Observable.defer(() -> loadTimelineAfterAddLog()
                .flatMap(resultLogList -> {
                    // The mapped items replace the model's item list; nothing is emitted, so the
                    // subscriber only sees completion.
                    model.setTimelineBaseItemList((ArrayList) timelineBaseItemMapper.transform(resultLogList, model.getTravel(), model.currentUser));
                    return Observable.empty();
                }));
    }

    private Observable<List<VLOLog>> loadTimelineAfterAddLog() {
        List<VLOLog> logList = vloLocalStorage.loadTimelineCellsIn(model.getTravel(), "top");
        // The returned list is ignored; the call matters because it replaces the model's log list,
        // which the next two lines read.
        addDayLogToLogList(logList);
        vloAddLogHelper.addLogToDataSource(vloLocalStorage, model.getLogList(), model.getAddLog(), model.getAddToBelowPivotLog(), model.getTravel());
        // Emits the model's list after the helper call, so the mapped items reflect whatever the
        // helper changed in it.
        return Observable.just(model.getLogList());
    }

    /**
     * An empty input returns early with an empty model log list, which the added log then joins.
     */
    private List<VLOLog> addDayLogToLogList(List<VLOLog> logList) {
        List<VLOLog> resultLogList = new ArrayList<VLOLog>();

        if (logList.size() == 0) {
            model.setLogList((ArrayList) resultLogList);
            return resultLogList;
        }

        // 목록 전체를 새로 만들므로 이전 로그 없이 시작함
        VLOLog lastLog = null;
        VLOTravel travel = model.getTravel();

        for (VLOLog log : logList) {
            // 마지막 logList와 날자가 다르면 daylog 생성
            if (lastLog == null || VLODate.getDaysBetweenDate(lastLog.date, log.date, lastLog.timezone.offsetFromGMT, log.timezone.offsetFromGMT) > 0) {
                // The day number counts from the travel start, with each date read at its own GMT
                // offset: a log on the start day is day 1, one two days later is day 3.
                int day = VLODate.getDaysBetweenDate(travel.startDate, log.date, travel.timezone.offsetFromGMT, log.timezone.offsetFromGMT) + 1;
                VLODayLog dayLog = new VLODayLog(day);
                dayLog.date = log.date;
                dayLog.timezone = log.timezone;
                resultLogList.add(dayLog);
            }

            resultLogList.add(log);

            lastLog = log;
        }

        model.setLogList((ArrayList) resultLogList);
        return resultLogList;
    }
}
