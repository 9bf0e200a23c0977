/*
 * Carries a String under ACTION_INVITE, the only value of its nested enum, through BaseEvent's
 * constructor.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list.event;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class ActivityEvent extends BaseEvent<String> {

    public ActivityEvent(Enum type, String data) {
        super(type, data);
    }

    public enum Type {
        ACTION_INVITE,

    }

}
