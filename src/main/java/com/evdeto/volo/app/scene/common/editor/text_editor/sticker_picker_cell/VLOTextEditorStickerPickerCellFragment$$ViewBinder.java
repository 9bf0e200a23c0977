/*
 * ButterKnife binder that finds the grid LinearLayout in the inflated view and stores it in the
 * fragment's package field, which unbind sets back to null.
 */
package com.evdeto.volo.app.scene.common.editor.text_editor.sticker_picker_cell;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

/**
 * Binds the sticker grid container by id.
 */
public class VLOTextEditorStickerPickerCellFragment$$ViewBinder<T extends VLOTextEditorStickerPickerCellFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks this id, so a wrong layout fails here instead
    // of later in renderStickers.
    view = finder.findRequiredView(source, R.id.llayout_sticker_picker_cell_grid, "field 'stickerGridLayout'");
    target.stickerGridLayout = finder.castView(view, R.id.llayout_sticker_picker_cell_grid, "field 'stickerGridLayout'");
  }

  @Override
  public void unbind(T target) {
    target.stickerGridLayout = null;
  }
}
