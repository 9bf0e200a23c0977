/*
 * Signals a like change with only a type tag, using the payload-free BaseEvent constructor and the
 * raw type.
 */
package com.evdeto.volo.app.scene.main.home.discover.event;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class UpdateLikeInspirationTravelListEvent extends BaseEvent {

  public UpdateLikeInspirationTravelListEvent(Enum type) {
    super(type);
  }

  public enum Type {
    UPDATE_LIKE
  }
}
