/*
 * Event carrying a timeline item under the MAP_DETAIL kind.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.event;

import com.evdeto.volo.app.scene.common.timeline.timeline.item.TimelineBaseItem;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class MoveMapDetailFragmentEvent extends BaseEvent<TimelineBaseItem> {

  /**
   * The type parameter is a raw Enum, so any enum constant compiles here, not only MAP_DETAIL.
   */
  public MoveMapDetailFragmentEvent(Enum type,
      TimelineBaseItem timelineBaseItem) {
    super(type, timelineBaseItem);
  }

  public enum Type {
    MAP_DETAIL
  }
}
