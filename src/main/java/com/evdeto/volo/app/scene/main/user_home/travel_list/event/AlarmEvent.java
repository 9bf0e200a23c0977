/*
 * Carries an Integer under BADGE_COUNT, the only value of its nested enum, through BaseEvent.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list.event;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class AlarmEvent extends BaseEvent<Integer> {

    public AlarmEvent(Enum type, Integer data) {
        super(type, data);
    }

    public enum Type {
        BADGE_COUNT,
    }

}
