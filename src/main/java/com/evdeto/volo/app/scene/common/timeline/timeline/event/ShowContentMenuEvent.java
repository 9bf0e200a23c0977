/*
 * Event carrying a timeline item under the single POPUP_MENU kind; the item is forwarded to
 * BaseEvent without change.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.event;

import com.evdeto.volo.app.scene.common.timeline.timeline.item.TimelineBaseItem;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class ShowContentMenuEvent extends BaseEvent<TimelineBaseItem> {

  public ShowContentMenuEvent(Enum type, TimelineBaseItem item) {
    super(type, item);
  }

  public enum Type {
    POPUP_MENU
  }
}
