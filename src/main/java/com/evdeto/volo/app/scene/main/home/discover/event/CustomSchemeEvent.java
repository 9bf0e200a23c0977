/*
 * Wraps a Bundle payload with a type tag, passing both to BaseEvent; Type lists the three
 * supported kinds.
 */
package com.evdeto.volo.app.scene.main.home.discover.event;

import android.os.Bundle;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class CustomSchemeEvent extends BaseEvent<Bundle> {

  public CustomSchemeEvent(Enum type, Bundle data) {
    super(type, data);
  }

  public enum Type {
    VIEW_TRAVEL,
    SEARCH_KEYWORD,
    SEARCH_TAG
  }
}
