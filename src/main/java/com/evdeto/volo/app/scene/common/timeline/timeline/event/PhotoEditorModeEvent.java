/*
 * Event carrying a Request under one of three kinds, MODIFY, ADD_PHOTO or ADD_TO_BELOW; both
 * values are passed straight to BaseEvent.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.event;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

public class PhotoEditorModeEvent extends BaseEvent<Request>  {
  public enum Type {
    MODIFY, ADD_PHOTO, ADD_TO_BELOW
  }

  public PhotoEditorModeEvent(Enum type, Request data) {
    super(type, data);
  }
}
