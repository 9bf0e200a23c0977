/*
 * View contract for the sticker picker, adding nothing to BaseView.
 */
package com.evdeto.volo.app.scene.common.editor.text_editor.sticker_picker;

import lib.amoeba.bootstrap.library.app.ui.BaseView;

public interface VLOTextEditorStickerPickerView extends BaseView {
}
