/*
 * Payload-free event of the single UPDATE_SYNCED_TIMELINE_UI kind, built through BaseEvent's
 * type-only constructor.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.event;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class UpdateSyncedTimelineUiEvent extends BaseEvent{

  public enum Type {
    UPDATE_SYNCED_TIMELINE_UI
  }

  public UpdateSyncedTimelineUiEvent(Enum type) {
    super(type);
  }
}
