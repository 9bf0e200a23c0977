/*
 * Fills the fragment's five view fields from views looked up by id in the inflated layout, and
 * clears them again. bind treats each id as a required view, so a layout missing any of the five
 * ids fails the lookup instead of leaving a field null. It then casts the view to the field's
 * declared type. unbind nulls the same five fields so the fragment stops referring to views that
 * are gone.
 */
package com.evdeto.volo.app.scene.main.home.discover_travel_list;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.main.home.discover_travel_list.layout.DiscoverTravelListLayout;
import com.evdeto.volo.app.scene.main.home.discover_travel_list.layout.TravelListAddBtnLayout;
import com.evdeto.volo.component.layout.offline.OfflineLayout;
import com.evdeto.volo.component.layout.progress.ProgressBarLayout;

public class VLODiscoverTravelListFragment$$ViewBinder<T extends VLODiscoverTravelListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.clayout_discover_trave_list, "field 'discoverTraveListLayout'");
    target.discoverTraveListLayout = finder.castView(view, R.id.clayout_discover_trave_list, "field 'discoverTraveListLayout'");
    view = finder.findRequiredView(source, R.id.clayout_travel_list_add_btn, "field 'travelListAddBtnLayout'");
    target.travelListAddBtnLayout = finder.castView(view, R.id.clayout_travel_list_add_btn, "field 'travelListAddBtnLayout'");
    view = finder.findRequiredView(source, R.id.clayout_network_off_line, "field 'networkOffLineLayout'");
    target.networkOffLineLayout = finder.castView(view, R.id.clayout_network_off_line, "field 'networkOffLineLayout'");
    view = finder.findRequiredView(source, R.id.clayout_progress_bar, "field 'progressBarLayout'");
    target.progressBarLayout = finder.castView(view, R.id.clayout_progress_bar, "field 'progressBarLayout'");
  }

  /**
   * Clears exactly the fields that bind fills; a field added to bind but left out here would keep
   * its view reachable after unbind.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.discoverTraveListLayout = null;
    target.travelListAddBtnLayout = null;
    target.networkOffLineLayout = null;
    target.progressBarLayout = null;
  }
}
