/*
 * Builds or updates a title log from the editor's presentation model and emits one pair describing
 * how the timeline should react. At subscription it works out whether the selected date falls on a
 * different day from the model's current log. Then it branches on the editor type to create or
 * modify the log, and stores it back into the model. The pair's first value is false only for the
 * default type and its second is the day-change flag.
 */
package com.evdeto.volo.app.scene.common.editor.title_editor.proc;

import android.content.Context;
import android.util.Pair;

import com.evdeto.volo.app.scene.common.editor.title_editor.VLOTitleEditorFragment;
import com.evdeto.volo.app.scene.common.editor.title_editor.VLOTitleEditorPresentationModel;
import com.evdeto.volo.component.utility.Utility;
import com.evdeto.volo.repository.data.extra.VLODate;
import com.evdeto.volo.repository.data.model.VLOTimezone;
import com.evdeto.volo.repository.data.model.VLOTitleLog;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import org.joda.time.DateTime;

import rx.Observable;

public class ReqDoneAddTitleLogUseCase extends UseCase {

    private final VLOTitleEditorPresentationModel model;

    public ReqDoneAddTitleLogUseCase(Context context, VLOTitleEditorPresentationModel model) {
        super(context);

        this.model = model;
    }

    @Override protected Observable<Pair<Boolean, Boolean>> buildUseCaseObservable() {
        // defer runs setTitleLog at subscription, so it reads the model as it is then, not when
        // the observable is built.
        return Observable.defer(() -> setTitleLog());
    }

    private Observable<Pair<Boolean, Boolean>> setTitleLog() {
        Observable<Pair<Boolean, Boolean>> result;

        DateTime date = model.getSelectedDateTime();
        DateTime displayTime = model.getDisplayDateTime();
        // model.getTitleLog() is dereferenced here for every type, so it must not be null. The
        // offset is the selected zone's offset at the epoch instant, converted from milliseconds
        // to seconds: a zone nine hours ahead gives 32400000 / 1000 = 32400. With no stored
        // timezone the flag is false.
        boolean isChangeDate = (model.getTitleLog().timezone != null &&
                VLODate.getDaysBetweenDate(date, model.getTitleLog().date, date.getZone().getOffset(0L) / 1000, model.getTitleLog().timezone.offsetFromGMT) != 0);

        if (model.getType() == VLOTitleEditorFragment.Type.VLOTitleEditorTypeDefault) {
            VLOTitleLog titleLog = new VLOTitleLog();
            // The two parts are joined with nothing between them: "Trip" and "-Paris" give
            // "Trip-Paris".
            titleLog.text = model.getQoute() + model.getHyphen();

            titleLog.date = date;
            // The timezone comes from the selected date, not from the log the model held before.
            titleLog.timezone = new VLOTimezone(VLODate.getTimeZoneWithDateTime(titleLog.date));

            // Only this branch and a date change in the modification branch record the last
            // timeline date.
            Utility.setTimelineLastDateInfo(getContext(), model.getTravel(), titleLog.date, titleLog.timezone.getDateTimeZone());

            if (model.isHasDisplayDateTime()) {
                titleLog.hasTime = 1;
                // Without a display time, hasTime and displayTime keep the defaults of a new
                // VLOTitleLog.
                titleLog.displayTime = VLODate.convertDateTimeRemovedTimezone(model.getDisplayDateTime());
            }

            // Replaces the model's log, so the proc reads this new one when the pair arrives.
            model.setTitleLog(titleLog);

            // false makes the proc move to the timeline rather than update it.
            result = Observable.just(Pair.create(false, isChangeDate));
        } else if (model.getType() == VLOTitleEditorFragment.Type.VLOTitleEditorTypeAddToBelow) {
            VLOTitleLog titleLog = new VLOTitleLog();
            titleLog.text = model.getQoute() + model.getHyphen();

            titleLog.date = date;
            titleLog.timezone = new VLOTimezone(VLODate.getTimeZoneWithDateTime(titleLog.date));

            if (model.isHasDisplayDateTime()) {
                titleLog.hasTime = 1;
                titleLog.displayTime = VLODate.convertDateTimeRemovedTimezone(model.getDisplayDateTime());
            }

            model.setTitleLog(titleLog);

            result = Observable.just(Pair.create(true, isChangeDate));
        } else {
            // Any type other than the two above edits the existing log in place.
            VLOTitleLog modifiedTitleLog = model.getTitleLog();

            modifiedTitleLog.text = model.getQoute() + model.getHyphen();
            // The date changes only when the day differs; the stored timezone is kept and used for
            // the last-date info.
            if (isChangeDate) {
                modifiedTitleLog.date = date;
                Utility.setTimelineLastDateInfo(getContext(), model.getTravel(), modifiedTitleLog.date, modifiedTitleLog.timezone.getDateTimeZone());
            }

            // When there is no display time, the log's existing hasTime and displayTime are left
            // as they were.
            if (model.isHasDisplayDateTime()) {
                modifiedTitleLog.hasTime = 1;
                // Uses displayTime, read from the model at the start of this method.
                modifiedTitleLog.displayTime = VLODate.convertDateTimeRemovedTimezone(displayTime);
            }

            model.setTitleLog(modifiedTitleLog);

            result = Observable.just(Pair.create(true, isChangeDate));
        }

        return result;
    }

}
