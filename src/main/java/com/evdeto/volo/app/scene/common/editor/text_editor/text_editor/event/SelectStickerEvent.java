/*
 * Bus event carrying a sticker name; the presenter acts on it only when its type is
 * SELECT_STICKER.
 */
package com.evdeto.volo.app.scene.common.editor.text_editor.text_editor.event;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class SelectStickerEvent extends BaseEvent<String> {

  public enum Type {
    SELECT_STICKER,

  }

  public SelectStickerEvent(Enum type, String data) {
    super(type, data);
  }
}
