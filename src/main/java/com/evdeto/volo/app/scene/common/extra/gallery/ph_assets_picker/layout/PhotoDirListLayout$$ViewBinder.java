/*
 * On bind, looks up the required recycler_photo_dir_list view, casts it and stores it in the
 * layout's photoDirListRecycler field. Unbind sets that field back to null so the layout stops
 * holding the view.
 */
package com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.layout;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

public class PhotoDirListLayout$$ViewBinder<T extends PhotoDirListLayout> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_photo_dir_list, "field 'photoDirListRecycler'");
    target.photoDirListRecycler = finder.castView(view, R.id.recycler_photo_dir_list, "field 'photoDirListRecycler'");
  }

  @Override 
  public void unbind(T target) {
    target.photoDirListRecycler = null;
  }
}
