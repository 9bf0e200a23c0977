/*
 * Binds the swipe-refresh container, recycler and empty-state layout of a TravelListLayout to
 * their fields by view id, and clears them again on unbind.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list.layout;

import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

public class TravelListLayout$$ViewBinder<T extends TravelListLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and castView converts the
    // found view to the field's type.
    view = finder.findRequiredView(source, R.id.slayout_swipe_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.slayout_swipe_refresh, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler_travel_list, "field 'travelListRecycler'");
    target.travelListRecycler = finder.castView(view, R.id.recycler_travel_list, "field 'travelListRecycler'");
    view = finder.findRequiredView(source, R.id.llayout_travel_list_empty, "field 'travelListEmptyLayout'");
    target.travelListEmptyLayout = finder.castView(view, R.id.llayout_travel_list_empty, "field 'travelListEmptyLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the views, so the target no longer holds them after unbind.
    target.swipeRefreshLayout = null;
    target.travelListRecycler = null;
    target.travelListEmptyLayout = null;
  }
}
