/*
 * Pairs a VLOUser with SELECTED_USER, the only value of its nested enum, and hands both to
 * BaseEvent.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list.event;

import com.evdeto.volo.repository.data.model.VLOUser;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class ViewModeEvent extends BaseEvent<VLOUser> {

    public ViewModeEvent(Enum type, VLOUser data) {
        super(type, data);
    }

    public enum Type {
        SELECTED_USER,
    }

}
