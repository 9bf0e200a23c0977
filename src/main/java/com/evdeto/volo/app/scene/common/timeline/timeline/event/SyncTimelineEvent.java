/*
 * Payload-free event whose Type lists seven sync kinds; the constructor passes only the kind to
 * BaseEvent.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.event;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class SyncTimelineEvent extends BaseEvent{

  public enum Type {
    SYNC_TRAVEL,
    SYNC_PUSH,
    SYNC_GET,
    SYNC_POST,
    SYNC_ADD_PHOTO,
    SYNC_PHOTOS,
    SYNC_LIKE
  }

  public SyncTimelineEvent(Enum type) {
    super(type);
  }
}
