/*
 * Presenter that forwards bus events to the cell fragment's view. A RESET event redraws pages
 * other than the sender, and a SELECTER event clears selection. A TransportationSetEvent passes
 * its type on for preselection. Its model is the empty presentation model.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_editor_cell;

import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.event.TransportationResetEvent;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.event.TransportationSetEvent;
import com.squareup.otto.Subscribe;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;

public class VLORouteTransportationCellPresenter extends BasePresenter<VLORouteTransportationCellView, VLORouteTransportationCellPresentationModel> {

    @Override
    protected VLORouteTransportationCellPresentationModel createModel() {
        return new VLORouteTransportationCellPresentationModel();
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
    }

    /* Event */
    @Subscribe
    public void onEvent(TransportationResetEvent event) {
        // RESET passes the sending page's position so that page can skip itself; any other event
        // type is ignored.
        if (event.getType() == TransportationResetEvent.Type.TRANSPORTATION_RESET){
            getView().resetRouteTransportationCellImage(event.getData());
        }else if (event.getType() == TransportationResetEvent.Type.TRANSPORTATION_SELECTER){
            getView().selectorRouteTransportationCellImage();
        }
    }

    @Subscribe
    public void onEvent(TransportationSetEvent event) {
        getView().setSelectedTransportaionCell(event.getData());
    }

}
