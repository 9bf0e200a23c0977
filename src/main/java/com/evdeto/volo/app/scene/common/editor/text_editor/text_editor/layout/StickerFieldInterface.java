/*
 * Contract for the sticker picker area: selection state, adapter setup, and showing or hiding the
 * area.
 */
package com.evdeto.volo.app.scene.common.editor.text_editor.text_editor.layout;

public interface StickerFieldInterface {
  boolean isHasSelected();
  void initStickerPickerAdapter();
  void visibleStickerAreaLayout();
  void goneStickerAreaLayout();
  boolean isStickerAreaLayoutVisibility();
}
