/*
 * Tags an optional Integer with MOVE_TIMELINE_INVITATION or MOVE_TIMELINE_TRAVEL, and both
 * constructors hand off to BaseEvent.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list.event;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class MoveTimelineEvent extends BaseEvent<Integer> {

    public MoveTimelineEvent(Enum type) {
        super(type);
    }

    public MoveTimelineEvent(Enum type, Integer data) {
        super(type, data);
    }

    public enum Type {
        MOVE_TIMELINE_INVITATION,
        MOVE_TIMELINE_TRAVEL,

    }

}
