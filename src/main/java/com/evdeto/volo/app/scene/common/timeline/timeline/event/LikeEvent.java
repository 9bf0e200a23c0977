/*
 * Event carrying a timeline item with a LIKE or DISLIKE kind; the constructor forwards both to
 * BaseEvent unchanged.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.event;

import com.evdeto.volo.app.scene.common.timeline.timeline.item.TimelineBaseItem;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class LikeEvent extends BaseEvent<TimelineBaseItem> {

  public LikeEvent(Enum type, TimelineBaseItem item) {
    super(type, item);
  }

  public enum Type {
    LIKE, DISLIKE
  }
}
