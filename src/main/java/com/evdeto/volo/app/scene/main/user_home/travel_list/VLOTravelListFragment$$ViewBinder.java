/*
 * Binds three views of the travel list fragment's layout to its fields through ButterKnife's
 * Finder, and clears them again. bind finds the toolbar, the travel list layout and the progress
 * bar by id in the source and casts each one to its field's type, and unbind sets the same three
 * fields back to null.
 */
package com.evdeto.volo.app.scene.main.user_home.travel_list;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.main.user_home.travel_list.layout.TravelListLayout;
import com.evdeto.volo.component.layout.progress.ProgressBarLayout;

public class VLOTravelListFragment$$ViewBinder<T extends VLOTravelListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent rather than returning null, and the quoted
    // field name is the text used in that failure message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.clayout_travle_list, "field 'travelListLayout'");
    target.travelListLayout = finder.castView(view, R.id.clayout_travle_list, "field 'travelListLayout'");
    view = finder.findRequiredView(source, R.id.clayout_progress_bar, "field 'progressIndicatorLayout'");
    target.progressIndicatorLayout = finder.castView(view, R.id.clayout_progress_bar, "field 'progressIndicatorLayout'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.travelListLayout = null;
    target.progressIndicatorLayout = null;
  }
}
