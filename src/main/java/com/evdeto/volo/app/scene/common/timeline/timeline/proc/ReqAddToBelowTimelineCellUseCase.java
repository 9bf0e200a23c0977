/*
 * Builds a blank timeline entry of the kind chosen by an editor code and ties it to the entry
 * currently being edited. The work is wrapped in defer, so it runs on each subscription rather
 * than when the observable is built, and reads the model at that moment. Besides emitting the new
 * entry, it stores the editing entry as the model's add-below pivot, and that setting stays in the
 * model after the call.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.proc;

import android.content.Context;

import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineFragment;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelinePresentationModel;
import com.evdeto.volo.repository.data.model.VLOLog;
import com.evdeto.volo.repository.data.model.VLOMapLog;
import com.evdeto.volo.repository.data.model.VLOPhotoLog;
import com.evdeto.volo.repository.data.model.VLORouteLog;
import com.evdeto.volo.repository.data.model.VLOTextLog;
import com.evdeto.volo.repository.data.model.VLOTitleLog;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;
import rx.functions.Func0;

public class ReqAddToBelowTimelineCellUseCase extends UseCase {

    private final VLOTimelinePresentationModel model;
    /**
     * Set only by the constructor and read when the deferred body runs.
     */
    private int editorCode;

    public ReqAddToBelowTimelineCellUseCase(Context context, VLOTimelinePresentationModel model, int editorCode) {
        super(context);
        this.model = model;
        this.editorCode = editorCode;
    }

    @Override
    protected Observable<VLOLog> buildUseCaseObservable() {
        return Observable
                .defer(new Func0<Observable<VLOLog>>() {
                    @Override
                    public Observable<VLOLog> call() {

                        // Only the log subclass and its type are set in the branches below. Every
                        // other field keeps its default until the pivot's values are copied in.
                        VLOLog log = null;

                        // editor codes: 1 text, 2 route, 3 title, 4 photo, 5 map
                        if (editorCode == VLOTimelineFragment.RESULT_NOTE_EDITOR) {
                            log = new VLOTextLog();
                            log.type = VLOLog.VLOLogType.VLOLogTypeText;
                        } else if (editorCode == VLOTimelineFragment.RESULT_ROUTE_EDITOR) {
                            log = new VLORouteLog();
                            log.type = VLOLog.VLOLogType.VLOLogTypeRoute;
                        } else if (editorCode == VLOTimelineFragment.RESULT_TITLE_EDITOR) {
                            log = new VLOTitleLog();
                            log.type = VLOLog.VLOLogType.VLOLogTypeTitle;
                        } else if (editorCode == VLOTimelineFragment.RESULT_PHOTO_EDITOR) {
                            log = new VLOPhotoLog();
                            log.type = VLOLog.VLOLogType.VLOLogTypePhoto;
                        } else if (editorCode == VLOTimelineFragment.RESULT_LOCATION_EDITOR) {
                            log = new VLOMapLog();
                            log.type = VLOLog.VLOLogType.VLOLogTypeMap;
                        }

                        // The pivot must be stored before the next two lines, because they read
                        // date and timezone back from it. For example, with code
                        // RESULT_NOTE_EDITOR the result is a new text entry whose date and
                        // timezone equal those of the entry being edited.
                        model.setAddToBelowPivotLog(model.getEditingLog());
                        log.date = model.getAddToBelowPivotLog().date;
                        log.timezone = model.getAddToBelowPivotLog().timezone;
                        // Emits the single new entry and then completes.
                        return Observable.just(log);
                    }
                });
    }
}
