/*
 * Removes the model's editing log from local storage and from the model's log list, then maps the
 * remaining logs, the travel and the current user into a new timeline item list and stores it in
 * the model. The work is deferred, so it runs on subscription rather than at construction. The
 * stream emits nothing and only completes, which is what the proc's onCompleted waits for.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.proc;

import android.content.Context;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresentationModel;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.mapper.TimelineBaseItemMapper;
import com.evdeto.volo.repository.local.VLOLocalStorage;

import java.util.ArrayList;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

public class ReqRemoveTimelineCellUseCase extends UseCase {

    private final VLOTimelinePresentationModel model;
    private final VLOLocalStorage vloLocalStorage;
    private final TimelineBaseItemMapper timelineBaseItemMapper;

    public ReqRemoveTimelineCellUseCase(Context context, VLOTimelinePresentationModel model, boolean isUserAction) {
        super(context);

        vloLocalStorage = VoloApplication.getVloLocalStorage();
        timelineBaseItemMapper = new TimelineBaseItemMapper();

        this.model = model;
        // The user-action flag is written to the shared model here, at construction, and read back
        // later by the proc.
        this.model.setUserActionRemoveTimeline(isUserAction);
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        return Observable.defer(() -> {

            // Storage and the in-memory list are both updated with the same log object.
            // List.remove(Object) matches by equals and leaves the list unchanged if there is no
            // match.
            vloLocalStorage.removeTimelineCellForUserInteraction(model.getEditingLog());
            model.getLogList().remove(model.getEditingLog());

            // Raw cast: the mapper's result must be an ArrayList at runtime, or this throws
            // ClassCastException.
            ArrayList loadList = (ArrayList) timelineBaseItemMapper.transform(model.getLogList(), model.getTravel(), model.currentUser);
            model.setTimelineBaseItemList(loadList);

            // Completing empty means subscribers get onCompleted with no onNext.
            return Observable.empty();
        });
    }

}
