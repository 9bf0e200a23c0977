/*
 * Tags a VLOGcm with one of three types: NOTI_ACTION_INVITED, NOTI_ACTION_INVITE_ACCEPT or
 * GCM_ERROR. The one-argument constructor passes only the type to BaseEvent.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list.event;

import com.evdeto.volo.repository.data.model.VLOGcm;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class GCMEvent extends BaseEvent<VLOGcm> {

    public GCMEvent(Enum type) {
        super(type);
    }

    public GCMEvent(Enum type, VLOGcm data) {
        super(type, data);
    }

    public enum Type {
        NOTI_ACTION_INVITED,
        NOTI_ACTION_INVITE_ACCEPT,
        GCM_ERROR,
    }

}
