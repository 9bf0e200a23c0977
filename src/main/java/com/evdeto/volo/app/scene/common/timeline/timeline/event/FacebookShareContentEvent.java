/*
 * Event pairing a ShareItem with a SHARE_PHOTO or SHARE_LINK kind; both are handed unchanged to
 * the BaseEvent constructor.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.event;

import com.evdeto.volo.app.scene.common.timeline.timeline.item.ShareItem;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class FacebookShareContentEvent extends BaseEvent<ShareItem>{
  public enum Type {
    SHARE_PHOTO, SHARE_LINK
  }

  public FacebookShareContentEvent(Enum type, ShareItem data) {
    super(type, data);
  }
}
