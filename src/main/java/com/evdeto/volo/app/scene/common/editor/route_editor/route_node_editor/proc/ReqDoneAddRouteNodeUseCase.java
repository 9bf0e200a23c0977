/*
 * Builds the finished route node from the editor's presentation model and writes it back into that
 * model, inside buildUseCaseObservable rather than in the returned stream. Both returns give an
 * empty observable, so subscribers only see completion. When there is no selected place, nothing
 * is changed. When the chosen date falls on a different day from the old node's date, the travel's
 * timeline last-date info is updated as well.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_node_editor.proc;

import android.content.Context;
import android.location.Address;

import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.item.MapLocationItem;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_node_editor.VLONodeEditorPresentationModel;
import com.evdeto.volo.component.utility.Utility;
import com.evdeto.volo.repository.data.extra.VLODate;
import com.evdeto.volo.repository.data.model.VLOLocationCoordinate;
import com.evdeto.volo.repository.data.model.VLOPlace;
import com.evdeto.volo.repository.data.model.VLORouteNode;
import com.evdeto.volo.repository.data.model.VLOTimezone;
import com.evdeto.volo.repository.helper.VLOLocation;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

public class ReqDoneAddRouteNodeUseCase extends UseCase {
    private final VLOLocation vloLocation = VoloApplication.getVloLocation();

    private final VLONodeEditorPresentationModel model;
    public ReqDoneAddRouteNodeUseCase(Context context, VLONodeEditorPresentationModel model) {
        super(context);
        this.model = model;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // Without a selected place, the model is left untouched and the stream simply completes.
        if(model.getMapLocationSelectedItem() == null) return Observable.empty();

        // The address was stored in the model by the presenter before this use case was created.
        setRouteNode(model.getAddress());

        return Observable.empty();
    }

    private void setRouteNode(Address address) {
        MapLocationItem mapLocationItem = model.getMapLocationSelectedItem();
        // The place combines the address with the list item's name; its coordinates come from the
        // item, not from the address.
        VLOPlace place = new VLOPlace(address, mapLocationItem.getName(), "g");
        place.coordinates = new VLOLocationCoordinate(mapLocationItem.getLatitude(), mapLocationItem.getLongitude());

        // Becomes true only if the old node has a timezone and the day count between its date (in
        // that timezone) and the new date (in the zone derived from it) is non-zero.
        boolean isChangeDate = false;


        // Last Timezone Check
        // 날짜 차이가 있으면 타임라인 마지막 날짜 정보 갱신
        if(model.getRouteNode().timezone != null && VLODate.getDaysBetweenDate(model.getRouteNode().date, model.getSelectedDateTime(), model.getRouteNode().timezone.offsetFromGMT, new VLOTimezone(VLODate.getTimeZoneWithDateTime(model.getSelectedDateTime())).offsetFromGMT) != 0) {
            isChangeDate = true;
        }


        VLORouteNode routeNode = new VLORouteNode(place);

        // Transport type is copied only when order is above 0. A node at order 0 keeps whatever
        // the new node starts with.
        if(model.getRouteNode().order > 0) {
            routeNode.transportType = model.getRouteNode().transportType;
        }

        routeNode.order = model.getRouteNode().order;

        routeNode.date = model.getSelectedDateTime();
        // The timezone is derived from the selected date itself, the same way as the comparison
        // value above.
        routeNode.timezone = new VLOTimezone(VLODate.getTimeZoneWithDateTime(routeNode.date));

        if(isChangeDate) {
            // Uses the model's travel, which is set earlier through saveVLOTravel, together with
            // the new node's date and timezone.
            Utility.setTimelineLastDateInfo(getContext(), model.getTravel(), routeNode.date, routeNode.timezone.getDateTimeZone());
        }

        // With a display time, hasTime becomes 1 and the time is stored with its timezone removed.
        // Otherwise both fields keep the new node's initial values.
        if(model.isHasDisplayDateTime()) {
            routeNode.hasTime = 1;
            routeNode.displayTime = VLODate.convertDateTimeRemovedTimezone(model.getDisplayDateTime());
        }

        // Replaces the model's node; this is what the presenter's loadVLORouteNode then returns.
        model.setRouteNode(routeNode);
    }
}
