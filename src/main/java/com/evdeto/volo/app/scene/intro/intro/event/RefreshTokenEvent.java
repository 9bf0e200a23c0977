/*
 * Event with no payload; its single declared type, LOGOUT, tags it as a logout signal.
 */
package com.evdeto.volo.app.scene.intro.intro.event;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class RefreshTokenEvent extends BaseEvent{

    public RefreshTokenEvent(Enum aType) {
        super(aType);
    }

    public enum Type{
        LOGOUT
    }
}
