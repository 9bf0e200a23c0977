/*
 * The screen the route editor presenter drives: it renders the item list, switches the top-bar
 * check, add and subtraction buttons, shows transport state and a finish popup, and offers
 * navigation calls that take the travel with a node or a route log.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_editor;

import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.item.RouteNodeItem;
import com.evdeto.volo.repository.data.model.VLORouteLog;
import com.evdeto.volo.repository.data.model.VLORouteNode;
import com.evdeto.volo.repository.data.model.VLOTravel;

import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

public interface VLORouteEditorView extends BaseView {

    void renderRouteLodeList(List<RouteNodeItem> itemList);

    void enableTopBarCheckButton();
    void disableTopBarCheckButton();
    void showSelectedTransportation();
    void showTransportationInfo();


    /**
     * checkFinishPossible passes the model's modified flag here.
     */
    void showFinishDialogPopup(boolean isModified);

    void enableAddButton();
    void enableSubtractionButton();
    void disableAddButton();
    void disableSubtractionButton();


    void moveVLONodeEditorFragment(VLOTravel travel, VLORouteNode routeNode);

    void moveTimelineTableFragment(VLOTravel travel, VLORouteLog routeLog);

    void updateTimelineTableFragment(VLOTravel travel, VLORouteLog routeLog, boolean isAlarm);
}
