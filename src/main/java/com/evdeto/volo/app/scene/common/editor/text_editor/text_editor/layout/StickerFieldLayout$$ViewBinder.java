/*
 * Binds a StickerFieldLayout's seven view fields and three click handlers to views found in an
 * inflated hierarchy, and releases them again. bind looks up each view by resource id, casts it
 * into the matching target field and, for the show button and the two tab layouts, installs a
 * DebouncingOnClickListener that calls the target's matching handler method. unbind nulls the same
 * seven fields. bind has to run before the target reads any of these fields.
 */
package com.evdeto.volo.app.scene.common.editor.text_editor.text_editor.layout;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

public class StickerFieldLayout$$ViewBinder<T extends StickerFieldLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in source, and the description string names the
    // field and method that needed the view, so that failure points at them.
    view = finder.findRequiredView(source, R.id.btn_sticker_show, "field 'stickerShowBtn' and method 'onStickerShowBtnClicked'");
    target.stickerShowBtn = finder.castView(view, R.id.btn_sticker_show, "field 'stickerShowBtn'");
    // DebouncingOnClickListener ignores further clicks until a posted reset runs, so a rapid
    // double tap reaches onStickerShowBtnClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onStickerShowBtnClicked();
      }
    });
    // The pager, the selector row and both images are only assigned to fields and get no listener.
    view = finder.findRequiredView(source, R.id.vpager_sticker_picker, "field 'stickerPickerVpager'");
    target.stickerPickerVpager = finder.castView(view, R.id.vpager_sticker_picker, "field 'stickerPickerVpager'");
    view = finder.findRequiredView(source, R.id.llayout_sticker_select_button, "field 'stickerSelectorButtonLayout'");
    target.stickerSelectorButtonLayout = finder.castView(view, R.id.llayout_sticker_select_button, "field 'stickerSelectorButtonLayout'");
    view = finder.findRequiredView(source, R.id.llayout_guillaunme_sticker_button, "field 'guilaunmeStickerButtonLayout' and method 'onGuillaunmeStickerButtonLayoutClicked'");
    target.guilaunmeStickerButtonLayout = finder.castView(view, R.id.llayout_guillaunme_sticker_button, "field 'guilaunmeStickerButtonLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGuillaunmeStickerButtonLayoutClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.llayout_paolo_sticker_button, "field 'paoloStickerButtonLayout' and method 'onPaoloStickerButtonLayoutClicked'");
    target.paoloStickerButtonLayout = finder.castView(view, R.id.llayout_paolo_sticker_button, "field 'paoloStickerButtonLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPaoloStickerButtonLayoutClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.image_guillaunme_sticker, "field 'gyStickerImage'");
    target.gyStickerImage = finder.castView(view, R.id.image_guillaunme_sticker, "field 'gyStickerImage'");
    view = finder.findRequiredView(source, R.id.image_paolo_sticker, "field 'plStickerImage'");
    target.plStickerImage = finder.castView(view, R.id.image_paolo_sticker, "field 'plStickerImage'");
  }

  /**
   * Clears exactly the fields bind assigned, dropping the layout's references to its child views.
   */
  @Override public void unbind(T target) {
    target.stickerShowBtn = null;
    target.stickerPickerVpager = null;
    target.stickerSelectorButtonLayout = null;
    target.guilaunmeStickerButtonLayout = null;
    target.paoloStickerButtonLayout = null;
    target.gyStickerImage = null;
    target.plStickerImage = null;
  }
}
