/*
 * Connects DiscoverTravelListLayout's @Bind fields to views in its inflated hierarchy. bind looks
 * up the empty-state layout and the RecyclerView by id and casts each into its field. unbind sets
 * both fields back to null.
 */
package com.evdeto.volo.app.scene.main.home.discover_travel_list.layout;

import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

public class DiscoverTravelListLayout$$ViewBinder<T extends DiscoverTravelListLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field if the id is missing, so the field is
    // never left null.
    view = finder.findRequiredView(source, R.id.llayout_list_empty, "field 'listEmptyLayout'");
    target.listEmptyLayout = finder.castView(view, R.id.llayout_list_empty, "field 'listEmptyLayout'");
    view = finder.findRequiredView(source, R.id.recycler_discover_travel_list, "field 'discoverTravelListRecycler'");
    target.discoverTravelListRecycler = finder.castView(view, R.id.recycler_discover_travel_list, "field 'discoverTravelListRecycler'");
  }

  @Override public void unbind(T target) {
    target.listEmptyLayout = null;
    target.discoverTravelListRecycler = null;
  }
}
