/*
 * Binds the photo log editor fragment's views from a view source onto the fragment's fields, and
 * clears those fields again. bind looks up each view id through the finder, which requires the
 * view to be present. It casts the view to the field's type and stores it on the target. The add
 * button also gets a debounced click listener that calls the target's add handler. unbind nulls
 * every field that bind set, so the fragment keeps no view references once its view is gone.
 */
package com.evdeto.volo.app.scene.common.editor.photo_log_editor;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

public class VLOPhotoLogEditorFragment$$ViewBinder<T extends VLOPhotoLogEditorFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string argument only describes the field. It is used in the error the finder reports
    // when the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.clayout_date_time, "field 'dateTimeLayout'");
    target.dateTimeLayout = finder.castView(view, R.id.clayout_date_time, "field 'dateTimeLayout'");
    view = finder.findRequiredView(source, R.id.llayout_photo_editor_content, "field 'photoLogEditorLayout'");
    target.photoLogEditorLayout = finder.castView(view, R.id.llayout_photo_editor_content, "field 'photoLogEditorLayout'");
    view = finder.findRequiredView(source, R.id.scroll_photo_content, "field 'photoContentScroll'");
    target.photoContentScroll = finder.castView(view, R.id.scroll_photo_content, "field 'photoContentScroll'");
    view = finder.findRequiredView(source, R.id.clayout_mosaic_photo, "field 'mosaicPhotoLayout'");
    target.mosaicPhotoLayout = finder.castView(view, R.id.clayout_mosaic_photo, "field 'mosaicPhotoLayout'");
    view = finder.findRequiredView(source, R.id.clayout_caption, "field 'captionLayout'");
    target.captionLayout = finder.castView(view, R.id.clayout_caption, "field 'captionLayout'");
    // The description names both the field and the click method because this one view serves both
    // of them.
    view = finder.findRequiredView(source, R.id.btn_photo_add, "field 'photoAddBtn' and method 'btnPhotoAddClicked'");
    target.photoAddBtn = finder.castView(view, R.id.btn_photo_add, "field 'photoAddBtn'");
    // The debouncing listener suppresses clicks that arrive in quick succession, so
    // btnPhotoAddClicked is not run twice for one rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnPhotoAddClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_photo_remove, "field 'photoRemoveBtn'");
    target.photoRemoveBtn = finder.castView(view, R.id.btn_photo_remove, "field 'photoRemoveBtn'");
    view = finder.findRequiredView(source, R.id.clayout_progress_bar, "field 'progressIndicatorLayout'");
    target.progressIndicatorLayout = finder.castView(view, R.id.clayout_progress_bar, "field 'progressIndicatorLayout'");
  }

  /**
   * Nulls the nine fields that bind assigned. The click listener stays attached to the add button
   * view itself.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.dateTimeLayout = null;
    target.photoLogEditorLayout = null;
    target.photoContentScroll = null;
    target.mosaicPhotoLayout = null;
    target.captionLayout = null;
    target.photoAddBtn = null;
    target.photoRemoveBtn = null;
    target.progressIndicatorLayout = null;
  }
}
