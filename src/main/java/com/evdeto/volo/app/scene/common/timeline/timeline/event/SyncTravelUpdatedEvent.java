/*
 * Event carrying a VLOTravel under one of two kinds, UPDATED or EXCEPTION_UPDATE; both are passed
 * unchanged to BaseEvent.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.event;

import com.evdeto.volo.repository.data.model.VLOTravel;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class SyncTravelUpdatedEvent extends BaseEvent<VLOTravel> {

  public enum Type {
    UPDATED, EXCEPTION_UPDATE
  }

  public SyncTravelUpdatedEvent(Enum type, VLOTravel data) {
    super(type, data);
  }
}
