/*
 * Event with no payload data, declared on the raw BaseEvent, with a single LOGOUT type.
 */
package com.evdeto.volo.app.scene.main.tab_bar.event;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class RefreshTokenEvent extends BaseEvent {
    public RefreshTokenEvent(Enum type) {
        super(type);
    }

    public enum Type {
        LOGOUT,
    }
}
