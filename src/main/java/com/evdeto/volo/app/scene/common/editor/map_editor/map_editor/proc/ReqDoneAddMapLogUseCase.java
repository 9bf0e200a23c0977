/*
 * Builds or edits the map log held by the presentation model from the selected location item and
 * the model's address, date and zoom. It then emits a single Pair for ReqDoneAddMapLogProc. The
 * code first checks whether the chosen date falls on a different day from the current log. It then
 * branches on editor type: default and add-below create a new log, and any other type updates the
 * existing log in place. The first value is false only for the default type; the second is the
 * day-change flag.
 */
package com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.proc;

import android.content.Context;
import android.location.Address;
import android.util.Pair;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.VLOMapEditorFragment;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.VLOMapEditorPresentationModel;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.item.MapLocationItem;
import com.evdeto.volo.component.utility.Utility;
import com.evdeto.volo.repository.data.extra.VLODate;
import com.evdeto.volo.repository.data.model.VLOLocationCoordinate;
import com.evdeto.volo.repository.data.model.VLOMapLog;
import com.evdeto.volo.repository.data.model.VLOPlace;
import com.evdeto.volo.repository.data.model.VLOTimezone;
import com.evdeto.volo.repository.helper.VLOLocation;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import org.joda.time.DateTime;

import rx.Observable;

public class ReqDoneAddMapLogUseCase extends UseCase {

    private final VLOLocation vloLocation = VoloApplication.getVloLocation();
    private final VLOMapEditorPresentationModel model;

    public ReqDoneAddMapLogUseCase(Context context, VLOMapEditorPresentationModel model) {
        super(context);
        this.model = model;
    }

    @Override
    protected Observable<Pair<Boolean, Boolean>> buildUseCaseObservable() {

        return Observable.defer(() ->
                setVLOMapLog(model.address)
        );
    }

    private Observable<Pair<Boolean, Boolean>> setVLOMapLog(Address address){

        final DateTime date = model.getSelectedDateTime();
        final DateTime displayTime = model.getDisplayDateTime();

        // model.getMapLog() must be non-null for every type. When that log has no timezone, the
        // day check is skipped and the flag stays false.
        boolean isChangeDate = false;
        if (model.getMapLog().timezone != null) {
            // getOffset takes an instant and returns milliseconds, here at epoch instant 0. For a
            // +09:00 zone that is 32400000 ms, so offsetSec is 32400.
            int offsetSec = date.getZone().getOffset(0L) / 1000 ;
            // Any non-zero day difference, earlier or later, counts as a date change.
            int days = VLODate.getDaysBetweenDate(date, model.getMapLog().date, offsetSec, model.getMapLog().timezone.offsetFromGMT);
            if (days != 0) {
                isChangeDate = true;
            }
        }

        if (model.getType() == VLOMapEditorFragment.Type.VLOMapEditorTypeDefault) {

            MapLocationItem selectedItem = model.getMapLocationSelectedItem();

            // Name and coordinates come from the selected item, so
            // model.getMapLocationSelectedItem() must not be null.
            VLOPlace place = new VLOPlace(address,
                    selectedItem.getName(),
                    "g");
            place.coordinates = new VLOLocationCoordinate(selectedItem.getLatitude(),
                    selectedItem.getLongitude());

            VLOMapLog mapLog = new VLOMapLog(selectedItem.name,
                    place,
                    model.getZoomLevel());
            mapLog.date = date;
            // The new log's timezone is derived from its own date.
            mapLog.timezone = new VLOTimezone(VLODate.getTimeZoneWithDateTime(mapLog.date));

            // The last-date info is recorded here and in the update branch when the day changes,
            // but not in the add-below branch.
            Utility.setTimelineLastDateInfo(getContext(), model.getTravel(), mapLog.date, mapLog.timezone.getDateTimeZone());

            // hasTime and displayTime are set only when the model has a display time. Otherwise
            // the log keeps its constructor's values.
            if (model.isHasDisplayDateTime()) {
                mapLog.hasTime = 1;
                mapLog.displayTime = VLODate.convertDateTimeRemovedTimezone(displayTime);
            }

            model.setMapLog(mapLog);

            return Observable.just(Pair.create(false, isChangeDate));
        }
        else if (model.getType() == VLOMapEditorFragment.Type.VLOMapEditorTypeAddToBelow) {

            // 아래 추가
            MapLocationItem selectedItem = model.getMapLocationSelectedItem();

            VLOPlace place = new VLOPlace(address,
                    selectedItem.getName(),
                    "g");
            place.coordinates = new VLOLocationCoordinate(selectedItem.getLatitude(),
                    selectedItem.getLongitude());

            VLOMapLog mapLog = new VLOMapLog(selectedItem.name,
                    place,
                    model.getZoomLevel());
            mapLog.date = date;
            mapLog.timezone = new VLOTimezone(VLODate.getTimeZoneWithDateTime(mapLog.date));

            if (model.isHasDisplayDateTime()) {
                mapLog.hasTime = 1;
                mapLog.displayTime = VLODate.convertDateTimeRemovedTimezone(displayTime);
            }

            model.setMapLog(mapLog);

            return Observable.just(Pair.create(true, isChangeDate));
        }
        else {
            // 업데이트

            MapLocationItem modifiedSelectedItem = model.getMapLocationSelectedItem();

            VLOPlace place = new VLOPlace(address,
                    modifiedSelectedItem.getName(),
                    "g");
            place.coordinates = new VLOLocationCoordinate(modifiedSelectedItem.getLatitude(),
                    modifiedSelectedItem.getLongitude());

            // The update edits the model's current log and keeps its timezone. The date is
            // replaced only when it moved to another day.
            VLOMapLog mapLog = model.getMapLog();
            mapLog.text = modifiedSelectedItem.name;
            mapLog.place = place;
            mapLog.zoom = model.getZoomLevel();

            if (isChangeDate) {
                mapLog.date = date;
                // isChangeDate is true only when the timezone was non-null, so getDateTimeZone has
                // a value here.
                Utility.setTimelineLastDateInfo(getContext(), model.getTravel(), mapLog.date, mapLog.timezone.getDateTimeZone());
            }

            if (model.isHasDisplayDateTime()) {
                mapLog.hasTime = 1;
                mapLog.displayTime = VLODate.convertDateTimeRemovedTimezone(displayTime);
            }

            model.setMapLog(mapLog);

            return Observable.just(Pair.create(true, isChangeDate));
        }
    }
}
