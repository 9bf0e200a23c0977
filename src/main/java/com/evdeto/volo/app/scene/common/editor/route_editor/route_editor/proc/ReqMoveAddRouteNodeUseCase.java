/*
 * Copies the item-list entry at the model's position into the route-log node at the same position:
 * its order, selected time, display time and transport type. It then returns an empty stream. The
 * copy runs when buildUseCaseObservable is called, not at subscription.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.proc;

import android.content.Context;

import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.VLORouteEditorPresentationModel;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.item.RouteNodeItem;
import com.evdeto.volo.repository.data.model.VLORouteLog;

import lib.amoeba.bootstrap.library.app.ui.proc.UseCase;

import rx.Observable;

public class ReqMoveAddRouteNodeUseCase extends UseCase {
    private final VLORouteEditorPresentationModel model;

    public ReqMoveAddRouteNodeUseCase(Context context, VLORouteEditorPresentationModel model) {
        super(context);
        this.model = model;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        setRouteLog();
        return Observable.empty();
    }

    private void setRouteLog() {
        // The same position indexes both nodes and itemList, so the two lists must line up. The
        // item there must be a RouteNodeItem, or the cast throws ClassCastException.
        model.routeLog.nodes.get(model.getPosition()).order = model.getPosition();
        model.routeLog.nodes.get(model.getPosition()).date = ((RouteNodeItem)model.getItemList().get(model.getPosition())).getSelectecTime();
        model.routeLog.nodes.get(model.getPosition()).displayTime = ((RouteNodeItem)model.getItemList().get(model.getPosition())).getDisplayTime();
        // Maps by ordinal, so both enums must list their constants in the same order. For example,
        // ordinal 2 becomes the third VLOTransportType, and an ordinal past its end throws
        // ArrayIndexOutOfBoundsException.
        model.routeLog.nodes.get(model.getPosition()).transportType
                = VLORouteLog.VLOTransportType.values()[((RouteNodeItem)model.getItemList().get(model.getPosition())).getTransportation().ordinal()];
    }
}
