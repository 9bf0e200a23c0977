/*
 * Finds the outer map frame, the frame that holds the map fragment and the marker name text by id,
 * and stores each in the layout's field; any missing id makes bind throw. unbind clears the same
 * three fields.
 */
package com.evdeto.volo.app.scene.common.editor.map_editor.caption.layout;

import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

/**
 * Binds the map container views and the marker name text by id.
 */
public class MapLayout$$ViewBinder<T extends MapLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flayout_google_map_caption_wrapper, "field 'googleMapWrapperLayout'");
    // There are two separate frames: the wrapper is what getMapWrapperLayout returns, and the
    // inner one receives the map fragment.
    target.googleMapWrapperLayout = finder.castView(view, R.id.flayout_google_map_caption_wrapper, "field 'googleMapWrapperLayout'");
    view = finder.findRequiredView(source, R.id.flayout_google_map_caption, "field 'googleMapLayout'");
    target.googleMapLayout = finder.castView(view, R.id.flayout_google_map_caption, "field 'googleMapLayout'");
    view = finder.findRequiredView(source, R.id.text_caption_marker_name, "field 'markerNameText'");
    target.markerNameText = finder.castView(view, R.id.text_caption_marker_name, "field 'markerNameText'");
  }

  @Override
  public void unbind(T target) {
    target.googleMapWrapperLayout = null;
    target.googleMapLayout = null;
    target.markerNameText = null;
  }
}
