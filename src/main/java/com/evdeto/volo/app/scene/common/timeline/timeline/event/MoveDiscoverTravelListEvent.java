/*
 * Event whose payload is a String tag, sent with the single DISCOVER_TRAVEL_LIST kind through
 * BaseEvent.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.event;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class MoveDiscoverTravelListEvent extends BaseEvent<String> {

  public MoveDiscoverTravelListEvent(Enum type, String tag) {
    super(type, tag);
  }

  public enum Type {
    DISCOVER_TRAVEL_LIST
  }
}
