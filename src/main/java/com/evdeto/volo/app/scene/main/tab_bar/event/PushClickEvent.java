/*
 * Event with no payload, tagged with the single PUSH type.
 */
package com.evdeto.volo.app.scene.main.tab_bar.event;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class PushClickEvent extends BaseEvent<Void> {
    /**
     * Any enum is accepted as the type.
     */
    public PushClickEvent(Enum type) {
        super(type);
    }

    public enum Type {
        PUSH
    }
}
