/*
 * Reloads the entry being edited from local storage and makes the fresh copy the model's editing
 * entry. Because it runs inside defer, it reads the model at subscription time. It keeps the old
 * previousCellId, swaps the copy into the model's log list and records the add-photo flag, all
 * before emitting the entry.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.proc;

import android.content.Context;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresentationModel;
import com.evdeto.volo.repository.data.model.VLOLog;
import com.evdeto.volo.repository.local.VLOLocalStorage;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;
import rx.functions.Func0;

public class ReqEditTimelineCellUseCase extends UseCase {
    private final VLOLocalStorage vloLocalStorage = VoloApplication.getVloLocalStorage();

    private final VLOTimelinePresentationModel model;
    private final boolean addPhoto;

    public ReqEditTimelineCellUseCase(Context context, VLOTimelinePresentationModel model, boolean addPhoto) {
        super(context);
        this.model = model;
        this.addPhoto = addPhoto;
    }

    @Override
    protected Observable<VLOLog> buildUseCaseObservable() {
        return Observable
                .defer(new Func0<Observable<VLOLog>>() {
                    @Override
                    public Observable<VLOLog> call() {

                        VLOLog log = vloLocalStorage.loadTimelineCellIn(model.getTravel().travelId, model.getEditingLog().timelineId);
                        // The link to the previous cell is taken from the in-memory entry, not
                        // from the stored copy.
                        log.previousCellId = model.getEditingLog().previousCellId;

                        // Only the first match is replaced, and day rows are skipped before their
                        // timelineId is compared. For example, with a list of [day, A, B] and a
                        // loaded entry carrying B's id, index 2 is replaced. If no row matches,
                        // the list is left unchanged.
                        for (int i = 0; i < model.getLogList().size(); i++) {
                            if (model.getLogList().get(i).type != VLOLog.VLOLogType.VLOLogTypeDay && model.getLogList().get(i).timelineId.equals(log.timelineId)) {
                                model.getLogList().set(i, log);
                                break;
                            }
                        }

                        model.setEditingLog(log);
                        model.setAddPhoto(addPhoto);

                        return Observable.just(log);
                    }
                });
    }
}
