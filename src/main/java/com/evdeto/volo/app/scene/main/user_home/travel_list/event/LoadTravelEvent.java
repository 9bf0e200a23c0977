/*
 * Signals LOAD_TRAVEL by type alone; although typed for VLOTravel, its only constructor passes no
 * data to BaseEvent.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list.event;

import com.evdeto.volo.repository.data.model.VLOTravel;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class LoadTravelEvent extends BaseEvent<VLOTravel> {

    public LoadTravelEvent(Enum type) {
        super(type);
    }

    public enum Type {
        LOAD_TRAVEL,

    }

}
