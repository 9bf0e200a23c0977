/*
 * Event carrying a Request with one of two kinds, MAP_MODIFT or MAP_ADD_TO_BELOW; both go straight
 * to BaseEvent.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.event;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

public class MapEditorModeEvent extends BaseEvent<Request>  {
  public enum Type {
    MAP_MODIFT, MAP_ADD_TO_BELOW
  }

  public MapEditorModeEvent(Enum type, Request data) {
    super(type, data);
  }
}
