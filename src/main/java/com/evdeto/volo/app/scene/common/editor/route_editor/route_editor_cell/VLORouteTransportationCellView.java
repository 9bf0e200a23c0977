/*
 * Calls the presenter makes on a cell page: redraw unless the number is its own position, clear
 * selection, and preselect a given type.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_editor_cell;

import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.item.RouteNodeItem;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

public interface VLORouteTransportationCellView extends BaseView {

    void resetRouteTransportationCellImage(Integer number);

    void selectorRouteTransportationCellImage();

    void setSelectedTransportaionCell(RouteNodeItem.transportationType data);

}
