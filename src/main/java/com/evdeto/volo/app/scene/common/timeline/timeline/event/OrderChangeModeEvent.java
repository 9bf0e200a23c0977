/*
 * Event carrying a timeline item with one of two kinds, ORDER_CHANGE_SELECTED_SAVE_EDITING_LOG or
 * ORDER_CHANGE_SELECTED_ADD_TO_BELOW; both are forwarded to BaseEvent.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.event;

import com.evdeto.volo.app.scene.common.timeline.timeline.item.TimelineBaseItem;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class OrderChangeModeEvent extends BaseEvent<TimelineBaseItem>{

  public OrderChangeModeEvent(Enum type, TimelineBaseItem data) {
    super(type, data);
  }

  public enum Type {
    ORDER_CHANGE_SELECTED_SAVE_EDITING_LOG, ORDER_CHANGE_SELECTED_ADD_TO_BELOW
  }
}
