/*
 * Payload-free event of the single TIMELINE_RELOAD kind, built through BaseEvent's type-only
 * constructor.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.event;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class ReloadTimelineEvent extends BaseEvent{

  public ReloadTimelineEvent(Enum type) {
    super(type);
  }

  public enum Type {
    TIMELINE_RELOAD
  }
}
