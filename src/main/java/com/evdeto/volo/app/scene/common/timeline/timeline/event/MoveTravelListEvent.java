/*
 * Event carrying an int position under the TRAVEL_LIST kind.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.event;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class MoveTravelListEvent extends BaseEvent<Integer> {

  public MoveTravelListEvent(Enum type, int userPostion) {
    // The int is autoboxed to Integer to match BaseEvent<Integer>.
    super(type, userPostion);
  }

  public enum Type {
    TRAVEL_LIST
  }
}
