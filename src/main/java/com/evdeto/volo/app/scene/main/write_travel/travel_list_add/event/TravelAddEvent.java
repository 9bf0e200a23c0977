/*
 * Event with no payload, identified only by its Type value, such as TRAVEL_ADD.
 */
package com.evdeto.volo.app.scene.main.write_travel.travel_list_add.event;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class TravelAddEvent extends BaseEvent<Void> {
    public enum Type {
        TRAVEL_ADD
    }
    public TravelAddEvent(Enum type) {
        super(type);
    }
}
