/*
 * Carries a Banner as payload with a type tag given to BaseEvent; Type names five banner kinds.
 */
package com.evdeto.volo.app.scene.main.home.discover.event;

import com.evdeto.volo.adapters.viewItems.Banner;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class MoveFragmentFromBannerEvent extends BaseEvent<Banner> {

  /**
   * Any Enum is accepted here; nothing restricts the type to Type.
   */
  public MoveFragmentFromBannerEvent(Enum type, Banner data) {
    super(type, data);
  }

  public enum Type {
    BANNER_WRITE,
    BANNER_TAG,
    BANNER_LINK,
    BANNER_TRAVEL,
    BANNER_GROUP
  }
}
