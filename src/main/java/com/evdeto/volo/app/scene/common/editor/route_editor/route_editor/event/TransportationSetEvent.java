/*
 * Event carrying a RouteNodeItem.transportationType payload, tagged with its single
 * TRANSPORTATION_SET type, so handlers can apply that transportation.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.event;

import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.item.RouteNodeItem;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class TransportationSetEvent extends BaseEvent<RouteNodeItem.transportationType> {

    public static enum Type {
        TRANSPORTATION_SET,
    }

    public TransportationSetEvent(Enum type, RouteNodeItem.transportationType transportation) {
        super(type, transportation);
    }
}
