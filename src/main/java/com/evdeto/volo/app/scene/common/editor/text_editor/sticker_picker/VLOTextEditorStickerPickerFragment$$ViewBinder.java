/*
 * Binds the sticker picker fragment's pager and indicator fields to views found by id, and clears
 * both fields again on unbind.
 */
package com.evdeto.volo.app.scene.common.editor.text_editor.sticker_picker;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;
import com.evdeto.volo.component.layout.indicator.IndicatorLayout;

public class VLOTextEditorStickerPickerFragment$$ViewBinder<T extends VLOTextEditorStickerPickerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView fails with an error naming the quoted field when the id is
    // absent, so a layout lacking either view stops binding at once.
    view = finder.findRequiredView(source, R.id.vpager_sticker_picker_cell, "field 'stickerPickerCellVpager'");
    target.stickerPickerCellVpager = finder.castView(view, R.id.vpager_sticker_picker_cell, "field 'stickerPickerCellVpager'");
    view = finder.findRequiredView(source, R.id.clayout_indicator, "field 'indicatorLayout'");
    target.indicatorLayout = finder.castView(view, R.id.clayout_indicator, "field 'indicatorLayout'");
  }

  /**
   * Nulling both fields drops the fragment's references to the views once they are released.
   */
  @Override public void unbind(T target) {
    target.stickerPickerCellVpager = null;
    target.indicatorLayout = null;
  }
}
