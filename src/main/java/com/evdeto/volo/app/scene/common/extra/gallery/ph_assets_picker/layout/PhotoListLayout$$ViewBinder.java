/*
 * On bind, looks up the required recycler_photo_list view, casts it and stores it in the layout's
 * photoListRecycler field. Unbind nulls that field so the layout no longer references the view.
 */
package com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.layout;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

public class PhotoListLayout$$ViewBinder<T extends PhotoListLayout> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_photo_list, "field 'photoListRecycler'");
    target.photoListRecycler = finder.castView(view, R.id.recycler_photo_list, "field 'photoListRecycler'");
  }

  @Override 
  public void unbind(T target) {
    target.photoListRecycler = null;
  }
}
