/*
 * Presenter for the sticker picker view that creates an empty presentation model and otherwise
 * relies on BasePresenter; detachView only delegates to the base class.
 */
package com.evdeto.volo.app.scene.common.editor.text_editor.sticker_picker;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;

public class VLOTextEditorStickerPickerPresenter extends BasePresenter<VLOTextEditorStickerPickerView, VLOTextEditorStickerPickerPresentationModel> {
    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
    }

    @Override
    protected VLOTextEditorStickerPickerPresentationModel createModel() {
        return new VLOTextEditorStickerPickerPresentationModel();
    }
}
