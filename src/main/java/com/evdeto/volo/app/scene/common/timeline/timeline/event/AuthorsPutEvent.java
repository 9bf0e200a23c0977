/*
 * Event carrying an InvitationItem with an AUTHORS_ACCEPT or AUTHORS_REJECT kind; both are passed
 * straight to the BaseEvent constructor.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.event;

import com.evdeto.volo.app.scene.common.timeline.timeline.item.InvitationItem;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class AuthorsPutEvent extends BaseEvent<InvitationItem> {

  public enum Type {
    AUTHORS_ACCEPT, AUTHORS_REJECT
  }

  public AuthorsPutEvent(Enum type, InvitationItem data) {
    super(type, data);
  }
}
