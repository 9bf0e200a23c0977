/*
 * Copies the views with the listed ids from the source into the fragment's seven view fields, and
 * clears those fields again on unbind. bind looks up each id as a required view and casts it to
 * the field's type, so a layout that lacks any of these ids fails during binding instead of
 * leaving a null field. The quoted field name passed with each lookup names the field in that
 * failure.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_node_editor;

import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

public class VLONodeEditorFragment$$ViewBinder<T extends VLONodeEditorFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.clayout_date_time, "field 'dateTimeLayout'");
    target.dateTimeLayout = finder.castView(view, R.id.clayout_date_time, "field 'dateTimeLayout'");
    view = finder.findRequiredView(source, R.id.clayout_map, "field 'mapLayout'");
    target.mapLayout = finder.castView(view, R.id.clayout_map, "field 'mapLayout'");
    view = finder.findRequiredView(source, R.id.clayout_search_bar, "field 'searchBarLayout'");
    target.searchBarLayout = finder.castView(view, R.id.clayout_search_bar, "field 'searchBarLayout'");
    view = finder.findRequiredView(source, R.id.clayout_places_list, "field 'placesListLayout'");
    target.placesListLayout = finder.castView(view, R.id.clayout_places_list, "field 'placesListLayout'");
    view = finder.findRequiredView(source, R.id.llayout_search_mode_animate, "field 'searchModeAnimateLayout'");
    target.searchModeAnimateLayout = finder.castView(view, R.id.llayout_search_mode_animate, "field 'searchModeAnimateLayout'");
    view = finder.findRequiredView(source, R.id.clayout_progress_bar, "field 'progressBarLayout'");
    target.progressBarLayout = finder.castView(view, R.id.clayout_progress_bar, "field 'progressBarLayout'");
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the order they were bound; after this, any fragment code that touches
    // them meets null.
    target.toolbar = null;
    target.dateTimeLayout = null;
    target.mapLayout = null;
    target.searchBarLayout = null;
    target.placesListLayout = null;
    target.searchModeAnimateLayout = null;
    target.progressBarLayout = null;
  }
}
