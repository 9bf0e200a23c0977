package com.evdeto.volo.app.scene.common.editor.text_editor.sticker_picker_cell;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

/**
 * Marker interface with no methods, the view type of one sticker picker page.
 */
public interface VLOTextEditorStickerPickerCellView extends BaseView {
}
