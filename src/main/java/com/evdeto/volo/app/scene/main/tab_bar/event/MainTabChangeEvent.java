/*
 * Event with no payload whose type tells which main tab, home, update or my, applies.
 */
package com.evdeto.volo.app.scene.main.tab_bar.event;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class MainTabChangeEvent extends BaseEvent<Void> {
    public MainTabChangeEvent(Enum type) {
        super(type);
    }
    public enum Type {
        HOME,
        UPDATE,
        MY
    }
}
