/*
 * Connects the picker fragment's annotated view fields to views in its inflated layout. bind looks
 * up each id in the source, casts the view to the field's type and stores it. unbind clears the
 * same six fields so that the fragment stops holding the views after its layout goes away.
 */
package com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker;

import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

// Generated code from Butter Knife. Do not modify!
public class VLOPHAssetsPickerFragment$$ViewBinder<T extends com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.VLOPHAssetsPickerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout and puts the quoted field
    // description in its message, so the layout must contain all six ids.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.toolbar_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.clayout_photo_empty, "field 'photoEmptyLayout'");
    target.photoEmptyLayout = finder.castView(view, R.id.clayout_photo_empty, "field 'photoEmptyLayout'");
    view = finder.findRequiredView(source, R.id.clayout_photo_list, "field 'photoListLayout'");
    target.photoListLayout = finder.castView(view, R.id.clayout_photo_list, "field 'photoListLayout'");
    view = finder.findRequiredView(source, R.id.clayout_photo_dir_list, "field 'photoDirListLayout'");
    target.photoDirListLayout = finder.castView(view, R.id.clayout_photo_dir_list, "field 'photoDirListLayout'");
    view = finder.findRequiredView(source, R.id.clayout_progress_bar, "field 'progressBarLayout'");
    target.progressBarLayout = finder.castView(view, R.id.clayout_progress_bar, "field 'progressBarLayout'");
  }

  @Override public void unbind(T target) {
    // Each field that bind sets is nulled here, so a field added to bind needs a matching line in
    // this method.
    target.toolbar = null;
    target.txtTitle = null;
    target.photoEmptyLayout = null;
    target.photoListLayout = null;
    target.photoDirListLayout = null;
    target.progressBarLayout = null;
  }
}
