/*
 * Prepares the model's map log before the caption editor opens. It uses a deferred build, a
 * day-change check against the current log, and then a branch on editor type that either creates a
 * new log or updates the existing one. No branch records the timeline's last-date info. The
 * new-log branches read zoom from the model's zoomLevel field. The first value of the emitted Pair
 * is false only for the default type, and the second is the day-change flag.
 */
package com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.proc;

import android.content.Context;
import android.location.Address;
import android.util.Pair;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.VLOMapEditorFragment;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.VLOMapEditorPresentationModel;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.item.MapLocationItem;
import com.evdeto.volo.repository.data.extra.VLODate;
import com.evdeto.volo.repository.data.model.VLOLocationCoordinate;
import com.evdeto.volo.repository.data.model.VLOMapLog;
import com.evdeto.volo.repository.data.model.VLOPlace;
import com.evdeto.volo.repository.data.model.VLOTimezone;
import com.evdeto.volo.repository.helper.VLOLocation;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import org.joda.time.DateTime;

import rx.Observable;

public class ReqDoneInputCaptionUseCase extends UseCase {

    private final VLOLocation vloLocation = VoloApplication.getVloLocation();
    private final VLOMapEditorPresentationModel model;

    public ReqDoneInputCaptionUseCase(Context context, VLOMapEditorPresentationModel model) {
        super(context);
        this.model = model;
    }

    @Override
    protected Observable<Pair<Boolean, Boolean>> buildUseCaseObservable() {

        // Deferred, so the model's address and other state are read when the observable is
        // subscribed.
        return Observable.defer(() ->
                setVLOMapLog(model.getAddress())
        );
    }

    private Observable<Pair<Boolean, Boolean>> setVLOMapLog(Address address){

        final DateTime date = model.getSelectedDateTime();
        final DateTime displayTime = model.getDisplayDateTime();

        boolean isChangeDate = false;
        // model.getMapLog() is read for every type, so it must already exist. Without a timezone,
        // the day check is skipped and isChangeDate stays false.
        if (model.getMapLog().timezone != null) {
            // Offset at epoch instant 0, converted to seconds. A -05:00 zone gives -18000000 ms,
            // so offsetSec is -18000.
            int offsetSec = date.getZone().getOffset(0L) / 1000 ;
            int days = VLODate.getDaysBetweenDate(date, model.getMapLog().date, offsetSec, model.getMapLog().timezone.offsetFromGMT);
            if (days != 0) {
                isChangeDate = true;
            }
        }

        if (model.getType() == VLOMapEditorFragment.Type.VLOMapEditorTypeDefault) {

            MapLocationItem selectedItem = model.getMapLocationSelectedItem();

            VLOPlace place = new VLOPlace(address,
                    selectedItem.getName(),
                    "g");
            place.coordinates = new VLOLocationCoordinate(selectedItem.getLatitude(),
                    selectedItem.getLongitude());

            // zoomLevel is read as a field here, while the update branch calls getZoomLevel.
            VLOMapLog mapLog = new VLOMapLog(selectedItem.name,
                    place,
                    model.zoomLevel);
            mapLog.date = date;
            // The new log's timezone is computed from its own date.
            mapLog.timezone = new VLOTimezone(VLODate.getTimeZoneWithDateTime(mapLog.date));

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
                    model.zoomLevel);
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

            // The update changes the model's current log in place and then stores it back.
            VLOMapLog mapLog = model.getMapLog();
            mapLog.text = modifiedSelectedItem.name;
            mapLog.place = place;
            mapLog.zoom = model.getZoomLevel();
            mapLog.caption = model.getMapLog().caption;

            // The date is replaced only on a day change; the existing timezone is kept.
            if (isChangeDate) {
                mapLog.date = date;
            }

            // The display time is applied only when the model has one. Otherwise the existing
            // displayTime is left as it was.
            if (model.isHasDisplayDateTime()) {
                mapLog.hasTime = 1;
                mapLog.displayTime = VLODate.convertDateTimeRemovedTimezone(displayTime);
            }

            model.setMapLog(mapLog);

            return Observable.just(Pair.create(true, isChangeDate));
        }
    }
}
