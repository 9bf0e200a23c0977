/*
 * Payload-free event with two kinds, USER_ICON_CLICKED and USER_ICON_CLICKED_VIEW_MODE, built
 * through BaseEvent's type-only constructor.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.event;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class TimelineCoverIconClickedEvent extends BaseEvent{

  public enum Type {
    USER_ICON_CLICKED, USER_ICON_CLICKED_VIEW_MODE
  }

  public TimelineCoverIconClickedEvent(Enum type) {
    super(type);
  }
}
