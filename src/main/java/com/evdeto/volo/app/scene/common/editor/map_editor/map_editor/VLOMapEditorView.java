/*
 * Callbacks the presenter uses to drive the map editor screen: the loading and empty-list
 * indicators, the date and time labels, the location list and map position, and moving to the
 * timeline or caption screens with the travel and map log.
 */
package com.evdeto.volo.app.scene.common.editor.map_editor.map_editor;

import android.location.Location;

import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.item.MapLocationItem;
import com.evdeto.volo.repository.data.model.VLOMapLog;
import com.evdeto.volo.repository.data.model.VLOTravel;

import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

import org.joda.time.DateTime;

public interface VLOMapEditorView extends BaseView {

    void showLoadingBar();
    void hideLoadingBar();

    void showMapLocationListEmptyMessage();
    void hideMapLocationListEmptyMessage();

    void updateTopBarBtnStatus();

    void changeSelectedDateTime(DateTime dateTime);
    void changeDisplayDateTime(DateTime dateTime);

    /**
     * The presenter passes the model's whole list every time it changes, so an implementation
     * redraws the full list rather than a single item.
     */
    void renderMapLocationList(List<MapLocationItem> mapLocationItemList);

    void displayMyLocation(Location location);
    void displaySelectedLocation(MapLocationItem mapLocationItem);

    void moveVLOTimelineFragment(VLOTravel travel, VLOMapLog mapLog);
    void moveVLOMapEditorCaptionFragment(VLOTravel travel, VLOMapLog mapLog, boolean isDoneBtn);
    void updateTimelineTableFragment(VLOTravel travel, VLOMapLog mapLog, boolean isAddMapLog);
}
