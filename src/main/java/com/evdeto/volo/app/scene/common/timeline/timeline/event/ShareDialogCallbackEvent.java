/*
 * Event carrying an Integer result code under the SHARE_DIALOG_RESULT kind; the parameter is
 * boxed, so null can be passed.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.event;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class ShareDialogCallbackEvent extends BaseEvent<Integer> {
  public enum Type {
    SHARE_DIALOG_RESULT
  }

  public ShareDialogCallbackEvent(Enum type, Integer resultCode) {
    super(type, resultCode);
  }
}
