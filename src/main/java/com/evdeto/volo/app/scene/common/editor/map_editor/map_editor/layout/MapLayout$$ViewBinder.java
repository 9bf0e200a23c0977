/*
 * Binds MapLayout's three view fields by resource id and routes clicks on the move-to-my-location
 * button to onMoveMyLocationBtnClicked. findRequiredView fails when an id is absent from the
 * inflated layout, so renaming an id means changing it here too.
 */
package com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

public class MapLayout$$ViewBinder<T extends MapLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flayout_google_map_wrapper, "field 'googleMapWrapperLayout'");
    target.googleMapWrapperLayout = finder.castView(view, R.id.flayout_google_map_wrapper, "field 'googleMapWrapperLayout'");
    view = finder.findRequiredView(source, R.id.flayout_google_map, "field 'googleMapLayout'");
    target.googleMapLayout = finder.castView(view, R.id.flayout_google_map, "field 'googleMapLayout'");
    view = finder.findRequiredView(source, R.id.text_selected_marker_name, "field 'selectedMarkerNameText'");
    target.selectedMarkerNameText = finder.castView(view, R.id.text_selected_marker_name, "field 'selectedMarkerNameText'");
    view = finder.findRequiredView(source, R.id.btn_move_my_location, "method 'onMoveMyLocationBtnClicked'");
    // The debouncing listener drops repeated taps that come in too quickly, so one burst of taps
    // triggers a single callback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onMoveMyLocationBtnClicked();
      }
    });
  }

  /**
   * Only the fields are cleared; any MapLayout method that touches them after unbind will hit
   * null.
   */
  @Override public void unbind(T target) {
    target.googleMapWrapperLayout = null;
    target.googleMapLayout = null;
    target.selectedMarkerNameText = null;
  }
}
