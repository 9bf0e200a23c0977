/*
 * Event carrying an Integer transportation position, tagged with either TRANSPORTATION_RESET or
 * TRANSPORTATION_SELECTER.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.event;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class TransportationResetEvent extends BaseEvent<Integer> {

    public static enum Type {
        TRANSPORTATION_RESET,
        TRANSPORTATION_SELECTER
    }

    public TransportationResetEvent(Enum type, Integer transportationPosition) {
        super(type, transportationPosition);
    }
}
