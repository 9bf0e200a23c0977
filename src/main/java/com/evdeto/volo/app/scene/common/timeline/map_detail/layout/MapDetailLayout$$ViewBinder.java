/*
 * Binds and releases the three views of MapDetailLayout. bind looks up each id in source and
 * assigns the cast view to the matching field, and unbind sets those fields back to null.
 */
package com.evdeto.volo.app.scene.common.timeline.map_detail.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

public class MapDetailLayout$$ViewBinder<T extends com.evdeto.volo.app.scene.common.timeline.map_detail.layout.MapDetailLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is not found, so
    // the layout resource must contain all three ids.
    view = finder.findRequiredView(source, R.id.flayout_google_map_detail_wrapper, "field 'googleMapDetailWrapperLayout'");
    target.googleMapDetailWrapperLayout = finder.castView(view, R.id.flayout_google_map_detail_wrapper, "field 'googleMapDetailWrapperLayout'");
    view = finder.findRequiredView(source, R.id.flayout_google_map_detail, "field 'googleMapDetailLayout'");
    target.googleMapDetailLayout = finder.castView(view, R.id.flayout_google_map_detail, "field 'googleMapDetailLayout'");
    view = finder.findRequiredView(source, R.id.text_marker_name, "field 'markerNameText'");
    target.markerNameText = finder.castView(view, R.id.text_marker_name, "field 'markerNameText'");
  }

  @Override
  public void unbind(T target) {
    target.googleMapDetailWrapperLayout = null;
    target.googleMapDetailLayout = null;
    target.markerNameText = null;
  }
}
