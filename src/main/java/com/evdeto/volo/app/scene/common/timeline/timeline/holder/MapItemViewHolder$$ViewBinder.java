/*
 * Wires a MapItemViewHolder to its layout. bind looks up five required views by id, stores them in
 * the holder's fields, and attaches a click listener on view_map that forwards to
 * onMapViewClicked. unbind nulls those five fields but leaves the click listener attached to its
 * view.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

public class MapItemViewHolder$$ViewBinder<T extends MapItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flayout_google_map_wrapper, "field 'googleMapWrapperLayout'");
    target.googleMapWrapperLayout = finder.castView(view, R.id.flayout_google_map_wrapper, "field 'googleMapWrapperLayout'");
    view = finder.findRequiredView(source, R.id.mapview, "field 'mapview'");
    target.mapview = finder.castView(view, R.id.mapview, "field 'mapview'");
    view = finder.findRequiredView(source, R.id.text_marker_name, "field 'markerNameText'");
    target.markerNameText = finder.castView(view, R.id.text_marker_name, "field 'markerNameText'");
    view = finder.findRequiredView(source, R.id.text_caption, "field 'captionText'");
    target.captionText = finder.castView(view, R.id.text_caption, "field 'captionText'");
    view = finder.findRequiredView(source, R.id.llayout_order_selected, "field 'orderSelectedLayout'");
    target.orderSelectedLayout = finder.castView(view, R.id.llayout_order_selected, "field 'orderSelectedLayout'");
    // view_map is looked up only for its click handler and gets no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.view_map, "method 'onMapViewClicked'");
    // ButterKnife's DebouncingOnClickListener drops a click that comes too soon after the previous
    // one, so a quick double tap does not call onMapViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMapViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.googleMapWrapperLayout = null;
    target.mapview = null;
    target.markerNameText = null;
    target.captionText = null;
    target.orderSelectedLayout = null;
  }
}
