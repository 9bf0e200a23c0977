/*
 * Assigns CoverImageLayout's cover image and dim overlay fields from the inflated views in bind,
 * and sets both back to null in unbind. A missing id makes bind fail with the quoted field name.
 */
package com.evdeto.volo.app.scene.main.write_travel.travel_list_add.layout;

import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

public class CoverImageLayout$$ViewBinder<T extends CoverImageLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_cover, "field 'coverImg'");
    target.coverImg = finder.castView(view, R.id.img_cover, "field 'coverImg'");
    view = finder.findRequiredView(source, R.id.img_cover_dim, "field 'coverDimImg'");
    target.coverDimImg = finder.castView(view, R.id.img_cover_dim, "field 'coverDimImg'");
  }

  @Override public void unbind(T target) {
    target.coverImg = null;
    target.coverDimImg = null;
  }
}
