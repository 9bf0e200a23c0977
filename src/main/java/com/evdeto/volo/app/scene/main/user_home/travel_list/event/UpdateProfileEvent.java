/*
 * Pairs a VLOUser with UPDATE_PROFILE or MOVE_PROFILE_SET from its nested enum, storing both
 * through BaseEvent.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list.event;

import com.evdeto.volo.repository.data.model.VLOUser;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class UpdateProfileEvent extends BaseEvent<VLOUser> {

    public UpdateProfileEvent(Enum type, VLOUser data) {
        super(type, data);
    }

    public enum Type {
        UPDATE_PROFILE,
        MOVE_PROFILE_SET,
    }

}
