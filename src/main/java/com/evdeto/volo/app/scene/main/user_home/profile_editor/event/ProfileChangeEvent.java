/*
 * Wraps a VLOUser in a BaseEvent tagged with an enum value; the nested Type marks whether the
 * photo, ID, description or everything changed.
 */
package com.evdeto.volo.app.scene.main.user_home.profile_editor.event;

import com.evdeto.volo.repository.data.model.VLOUser;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class ProfileChangeEvent extends BaseEvent<VLOUser> {

    public ProfileChangeEvent(Enum type, VLOUser param) {
        super(type, param);
    }

    public enum Type{
        CHANGED_PHOTO,
        CHANGED_ID,
        CHANGED_DESCRIPTION,
        CHANGED_ALL
    }
}
