/*
 * Pairs a VLOTravel with REMOVE_TRAVEL, the single value of its nested enum, passing both to
 * BaseEvent.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list.event;

import com.evdeto.volo.repository.data.model.VLOTravel;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class RemoveTravelEvent extends BaseEvent<VLOTravel> {

    public RemoveTravelEvent(Enum type, VLOTravel data) {
        super(type, data);
    }

    public enum Type {
        REMOVE_TRAVEL,

    }

}
