/*
 * Callbacks that the route-node editor presenter and its procs use to drive the screen. They cover
 * the loading bar, the selected and display date-times, the user's and chosen locations, the place
 * list with its empty message, the top-bar buttons, and dismissal after a save.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_node_editor;

import android.location.Location;

import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.item.MapLocationItem;

import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

import org.joda.time.DateTime;

public interface VLONodeEditorView extends BaseView {

    void showLoadingBar();
    void hideLoadingBar();

    void changeSelectedDateTime(DateTime dateTime);
    void changeDisplayDateTime(DateTime dateTime);

    void displayMyLocation(Location location);
    void displaySelectedLocation(MapLocationItem mapLocationItem);
    void renderMapLocationList(List<MapLocationItem> mapLocationList);

    void showMapLocationListEmptyMessage();
    void hideMapLocationListEmptyMessage();

    void updateTopBarBtnStatus();

    /**
     * Called by ReqDoneAddRouteNodeProc when the save use case completes.
     */
    void doneForDismiss ();
}
