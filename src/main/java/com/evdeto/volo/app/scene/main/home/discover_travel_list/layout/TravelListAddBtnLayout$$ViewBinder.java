/*
 * Connects TravelListAddBtnLayout's fields and click handler to its inflated views. bind fills the
 * add-button container and the tag TextView by id, and sends taps on btn_travel_list_add to
 * onTravelListAddBtnClicked. unbind clears the two fields, since the button has no field of its
 * own.
 */
package com.evdeto.volo.app.scene.main.home.discover_travel_list.layout;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

public class TravelListAddBtnLayout$$ViewBinder<T extends TravelListAddBtnLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flayout_travel_list_add, "field 'travelListAddLayout'");
    target.travelListAddLayout = finder.castView(view, R.id.flayout_travel_list_add, "field 'travelListAddLayout'");
    view = finder.findRequiredView(source, R.id.text_tag, "field 'tagText'");
    target.tagText = finder.castView(view, R.id.text_tag, "field 'tagText'");
    view = finder.findRequiredView(source, R.id.btn_travel_list_add, "method 'onTravelListAddBtnClicked'");
    // DebouncingOnClickListener ignores extra taps that come right after an accepted one, so a
    // quick double tap reaches the layout once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTravelListAddBtnClicked();
        }
      });
  }

  @Override public void unbind(T target) {
    target.travelListAddLayout = null;
    target.tagText = null;
  }
}
