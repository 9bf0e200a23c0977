/*
 * On bind, looks up the required text_selected_calendar view and stores it as the layout's
 * selectedCalendar. It then attaches a debouncing click listener to rlayout_camera that calls the
 * layout's onCameraLayoutClicked, dropping taps that arrive in quick succession. Unbind clears
 * only selectedCalendar, and the click listener stays on the camera view.
 */
package com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.layout;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

public class PhotoEmptyLayout$$ViewBinder<T extends PhotoEmptyLayout> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_selected_calendar, "field 'selectedCalendar'");
    target.selectedCalendar = finder.castView(view, R.id.text_selected_calendar, "field 'selectedCalendar'");
    view = finder.findRequiredView(source, R.id.rlayout_camera, "method 'onCameraLayoutClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraLayoutClicked();
      }
    });
  }

  @Override 
  public void unbind(T target) {
    target.selectedCalendar = null;
  }
}
