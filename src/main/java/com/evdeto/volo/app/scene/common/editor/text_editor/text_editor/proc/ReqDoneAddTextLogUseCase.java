/*
 * Turns the editor's presentation model into a finished text log when editing is done, and emits
 * one Pair describing the outcome. buildUseCaseObservable defers setTextLog, so the model is read
 * at subscription time rather than build time. first is false for the default type and true for
 * add-below and for editing. second is true when the existing log has a timezone and the selected
 * date falls on a different day from that log's date. Every branch writes the resulting log back
 * with model.setTextLog, where ReqDoneAddTextLogProc reads it.
 */
package com.evdeto.volo.app.scene.common.editor.text_editor.text_editor.proc;

import android.content.Context;
import android.util.Pair;

import com.evdeto.volo.app.scene.common.editor.text_editor.text_editor.VLOTextEditorFragment;
import com.evdeto.volo.app.scene.common.editor.text_editor.text_editor.VLOTextEditorPresentationModel;
import com.evdeto.volo.component.utility.Utility;
import com.evdeto.volo.repository.data.extra.VLODate;
import com.evdeto.volo.repository.data.model.VLOTextLog;
import com.evdeto.volo.repository.data.model.VLOTimezone;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import org.joda.time.DateTime;

import rx.Observable;

public class ReqDoneAddTextLogUseCase extends UseCase {

  private final VLOTextEditorPresentationModel model;

  public ReqDoneAddTextLogUseCase(Context context, VLOTextEditorPresentationModel model) {
    super(context);

    this.model = model;
  }

  @Override
  protected Observable<Pair<Boolean, Boolean>> buildUseCaseObservable() {
    return Observable.defer(() -> setTextLog());
  }

  private Observable<Pair<Boolean, Boolean>> setTextLog() {
    DateTime date = model.getSelectedDateTime();
    DateTime displayTime = model.getDisplayDateTime();

    boolean isChangeDate = false;
    // With no timezone on the current log, isChangeDate stays false. This also needs
    // model.getTextLog() to be non-null.
    if (model.getTextLog().timezone != null) {
      // getOffset(0L) returns the zone's offset at the epoch instant in milliseconds, not the
      // offset at date. For example, 32400000 ms becomes 32400 seconds.
      int offsetSeconds = date.getZone().getOffset(0L) / 1000;
      int daysBetweenDate =
          VLODate.getDaysBetweenDate(date, model.getTextLog().date, offsetSeconds, model.getTextLog().timezone.offsetFromGMT);

      if (daysBetweenDate != 0) {
        isChangeDate = true;
      }
    }

    Observable<Pair<Boolean, Boolean>> observable = null;

    if (model.getType() == VLOTextEditorFragment.Type.VLOTextEditorTypeDefault) {
      VLOTextLog textLog = new VLOTextLog();
      textLog.text = model.getNote();
      textLog.stickerName = model.getStickerName();
      textLog.date = model.getSelectedDateTime();
      // The timezone comes from the selected date itself, not from any existing log.
      textLog.timezone = new VLOTimezone(VLODate.getTimeZoneWithDateTime(textLog.date));

      // TimelineDateInfo 관리
      Utility.setTimelineLastDateInfo(getContext(), model.getTravel(), textLog.date, textLog.timezone.getDateTimeZone());

      // hasTime is set to 1 and displayTime is stored without its timezone only when the model
      // holds a display time; otherwise both keep the new log's defaults.
      if (model.isHasDisplayDateTime()) {
        textLog.hasTime = 1;
        textLog.displayTime = VLODate.convertDateTimeRemovedTimezone(displayTime);
      }

      model.setTextLog(textLog);
      observable = Observable.just(Pair.create(false, isChangeDate));
    } else if (model.getType() == VLOTextEditorFragment.Type.VLOTextEditorTypeAddToBelow) {
      VLOTextLog textLog = new VLOTextLog();
      textLog.text = model.getNote();
      textLog.stickerName = model.getStickerName();
      textLog.date = model.getSelectedDateTime();
      textLog.timezone = new VLOTimezone(VLODate.getTimeZoneWithDateTime(textLog.date));

      textLog.date = date;

      if (model.isHasDisplayDateTime()) {
        textLog.hasTime = 1;
        textLog.displayTime = VLODate.convertDateTimeRemovedTimezone(displayTime);
      }

      model.setTextLog(textLog);
      observable = Observable.just(Pair.create(true, isChangeDate));
    } else {
      // Edits the existing log in place and keeps its timezone. The date is replaced only when the
      // day changed, so a change of time on the same day keeps the old date.
      VLOTextLog modifiedTextLog = model.getTextLog();
      modifiedTextLog.text = model.getNote();
      if (isChangeDate) {
        modifiedTextLog.date = date;
        // TimelineDateInfo 관리
        Utility.setTimelineLastDateInfo(getContext(), model.getTravel(), modifiedTextLog.date, modifiedTextLog.timezone.getDateTimeZone());
      }

      if (model.isHasDisplayDateTime()) {
        modifiedTextLog.hasTime = 1;
        modifiedTextLog.displayTime = VLODate.convertDateTimeRemovedTimezone(displayTime);
      }

      // stickerName is overwritten from the model even when only the text was edited.
      modifiedTextLog.stickerName = model.getStickerName();

      model.setTextLog(modifiedTextLog);
      observable = Observable.just(Pair.create(true, isChangeDate));
    }

    return observable;
  }
}
