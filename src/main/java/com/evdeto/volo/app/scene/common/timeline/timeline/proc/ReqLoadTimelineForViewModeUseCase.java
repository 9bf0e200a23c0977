/*
 * Loads one page of a travel's timeline from the server for view mode and appends it to the shared
 * presentation model. The page starts after `sinceId` and holds at most 20 entries. Each entry
 * becomes a log flagged as view mode. A day-header log goes in wherever the date moves forward,
 * and the whole accumulated log list is then re-mapped into timeline items. The model's last log
 * decides whether the page opens with a header. The called-next flag is set true when fewer than
 * 20 entries came back. The observable emits no items; every result is written into the model.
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
import com.evdeto.volo.repository.local.VLOLocalStorage;
import com.evdeto.volo.repository.remote.VLONetwork;
import com.evdeto.volo.repository.remote.entity.travels.TravelsTimelineEntity;

import java.util.ArrayList;
import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

public class ReqLoadTimelineForViewModeUseCase extends UseCase {

    private final VLOTimelinePresentationModel model;

    private final VLONetwork vloNetwork = VoloApplication.getVloNetwork();
    private final VLOLocalStorage vloLocalStorage = VoloApplication.getVloLocalStorage();
    private final TimelineBaseItemMapper timelineBaseItemMapper = new TimelineBaseItemMapper();

    private final String sinceId;

    public ReqLoadTimelineForViewModeUseCase(Context context, VLOTimelinePresentationModel model, String sinceIdString) {
        super(context);

        this.model = model;
        this.sinceId = sinceIdString;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // Deferred so the network call and the model reads happen at subscription time. Every path
        // ends in an empty observable, so subscribers only see completion or an error.
        return Observable.defer(() -> loadTimelineInTravel()
                .flatMap(logList -> {
                    // The returned list is ignored; what matters is that the method appends the
                    // new logs, with headers, to the model's log list.
                    addDayLogToLogList(logList);

                    // This maps the model's full log list rather than just this page, so the item
                    // list is rebuilt from every page loaded so far.
                    model.setTimelineBaseItemList((ArrayList) timelineBaseItemMapper.transform(model.getLogList(), model.getTravel(), model.currentUser));
                    return Observable.empty();
                }));
    }

    private Observable<List<VLOLog>> loadTimelineInTravel() {

        // The page size of 20 here must stay equal to the 20 tested below, or the short-page check
        // becomes wrong.
        return vloNetwork.getTimelineListinTravel(vloLocalStorage.getAuthToken().accessToken, model.getTravel(), sinceId, 20)
                .flatMap(response -> {
                    switch (response.code()) {
                        case 200:
                            List<VLOLog> logs = new ArrayList<>();
                            for (TravelsTimelineEntity travelsTimelineEntity : response.body()) {
                                // Entries for which `logWithResponseObject` returns null are
                                // dropped. They still count toward the body size tested below: 20
                                // entries with 2 nulls yield 18 logs, yet the flag stays false.
                                VLOLog log = VLOLog.logWithResponseObject(travelsTimelineEntity, model.getTravel());

                                if (log != null) {
                                    log.isViewMode = true;
                                    logs.add(log);
                                }
                            }

                            // Reset first so a true value from an earlier page does not linger
                            // when this page is full.
                            model.setCalledNextCellForViewMode(false);
                            if (response.body().size() < 20) {
                                model.setCalledNextCellForViewMode(true);
                            }

                            return Observable.just(logs);

                        case 403:
                            model.setCalledNextCellForViewMode(false);
                            // On 403 the token refresh runs with this use case's retry use case.
                            // Whatever it emits is discarded and the stream completes empty, so
                            // the model is not changed here.
                            return VLONetwork.refreshTokenWithOperation(getContext(), vloLocalStorage.getAuthToken().refreshToken, vloNetwork, vloLocalStorage, getRetryUseCase())
                                    .flatMap(aVoid -> Observable.empty());

                        default:
                            // Any other status completes empty, so the mapping step above never
                            // runs and the model stays as it was.
                            return Observable.empty();
                    }
                });
    }

    /**
     * Walks the logs in order and puts a `VLODayLog` before each log whose date is at least one
     * day after the previous log. The first log is compared with the model's current last log, so
     * a page that continues the same day gets no duplicate header. An empty input returns an empty
     * list and leaves the model alone.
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
                // Only a positive day difference adds a header; a log on the same day or an
                // earlier day follows the previous one directly.
                if (befLog == null ||
                        VLODate.getDaysBetweenDate(befLog.date, log.date, befLog.timezone.offsetFromGMT, log.timezone.offsetFromGMT) > 0) {

                    // Day numbers count from 1. A log on the travel's start date gives 0 + 1 = 1,
                    // and a log two days later gives 2 + 1 = 3.
                    int compare = VLODate.getDaysBetweenDate(travel.startDate, log.date, travel.timezone.offsetFromGMT, log.timezone.offsetFromGMT) + 1;
                    VLODayLog dayLog = new VLODayLog(compare);
                    dayLog.date = log.date;
                    dayLog.timezone = log.timezone;

                    _logList.add(dayLog);
                }

                _logList.add(log);

                befLog = log;
            }

            // The first page sets the list; later pages append to the existing list.
            if (model.getLogList() == null) {
                model.setLogList((ArrayList<VLOLog>) _logList);

            } else {
                model.getLogList().addAll((ArrayList<VLOLog>) _logList);
            }
        }

        return _logList;
    }
}
