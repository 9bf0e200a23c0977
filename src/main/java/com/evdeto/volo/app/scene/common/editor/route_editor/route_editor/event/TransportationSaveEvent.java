/*
 * Event carrying a RouteNodeItem.transportationType payload, tagged with its single
 * TRANSPORTATION_SAVE type, for handlers that store the chosen transportation.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.event;

import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.item.RouteNodeItem;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class TransportationSaveEvent extends BaseEvent<RouteNodeItem.transportationType> {

    public static enum Type {
        TRANSPORTATION_SAVE,
    }

    public TransportationSaveEvent(Enum type, RouteNodeItem.transportationType transportation) {
        super(type, transportation);
    }
}
