/*
 * Fills VLOMapDetailFragment's toolbar and mapDetailLayout fields from the inflated view so
 * onFragmentViewCreated can use them, and sets both back to null in unbind.
 */
package com.evdeto.volo.app.scene.common.timeline.map_detail;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.timeline.map_detail.layout.MapDetailLayout;

/**
 * Binds the toolbar and the map layout by id; a missing id fails during bind.
 */
public class VLOMapDetailFragment$$ViewBinder<T extends VLOMapDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.clayout_map_detail, "field 'mapDetailLayout'");
    // castView throws if the view at clayout_map_detail is not a MapDetailLayout, and its message
    // names the field.
    target.mapDetailLayout = (MapDetailLayout) finder.castView(view, R.id.clayout_map_detail, "field 'mapDetailLayout'");
  }

  @Override
  public void unbind(T target) {
    // Cleared so the fragment holds no view references once its view is gone.
    target.toolbar = null;
    target.mapDetailLayout = null;
  }
}
