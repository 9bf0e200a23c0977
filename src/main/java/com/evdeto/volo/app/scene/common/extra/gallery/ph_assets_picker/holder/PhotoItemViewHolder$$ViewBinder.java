/*
 * Connects PhotoItemViewHolder's four Bind-annotated fields (camera icon, photo, stroke overlay
 * and selection badge) to their views. bind looks up each id as a required view and casts it to
 * the field type. A layout without any of these ids therefore fails during binding rather than
 * later with a null. unbind sets all four fields back to null.
 */
package com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

public class PhotoItemViewHolder$$ViewBinder<T extends com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.holder.PhotoItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_camera, "field 'cameraImg'");
    target.cameraImg = finder.castView(view, R.id.img_camera, "field 'cameraImg'");
    view = finder.findRequiredView(source, R.id.img_photo, "field 'photoImg'");
    target.photoImg = finder.castView(view, R.id.img_photo, "field 'photoImg'");
    view = finder.findRequiredView(source, R.id.img_stoke, "field 'stokeImg'");
    target.stokeImg = finder.castView(view, R.id.img_stoke, "field 'stokeImg'");
    view = finder.findRequiredView(source, R.id.text_select_count, "field 'selectCountText'");
    target.selectCountText = finder.castView(view, R.id.text_select_count, "field 'selectCountText'");
  }

  @Override
  public void unbind(T target) {
    target.cameraImg = null;
    target.photoImg = null;
    target.stokeImg = null;
    target.selectCountText = null;
  }
}
