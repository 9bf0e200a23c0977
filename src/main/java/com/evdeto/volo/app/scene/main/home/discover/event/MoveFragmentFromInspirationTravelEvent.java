/*
 * Carries an int, boxed to Integer for BaseEvent, with a type tag; the travel view holder posts
 * MOVE_TIMELINE with a travel position.
 */
package com.evdeto.volo.app.scene.main.home.discover.event;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class MoveFragmentFromInspirationTravelEvent extends BaseEvent<Integer> {

  public MoveFragmentFromInspirationTravelEvent(Enum type, int data) {
    super(type, data);
  }

  public enum Type {
    MOVE_TIMELINE,
    MOVE_TRAVELLIST
  }
}
