/*
 * Connects the fragment's seven layout-bound fields to their views. bind looks each one up by
 * resource id in the source, casts it to the field's type and assigns it to the target, in
 * toolbar-first order. unbind sets every one of those fields back to null. The string passed with
 * each lookup names the field, so a missing or wrongly typed view can be reported against that
 * field.
 */
package com.evdeto.volo.app.scene.common.editor.map_editor.map_editor;

import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

public class VLOMapEditorFragment$$ViewBinder<T extends VLOMapEditorFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so after bind returns every field holds a
    // view.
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
    view = finder.findRequiredView(source, R.id.clayout_progress_bar, "field 'progressIndicatorLayout'");
    target.progressIndicatorLayout = finder.castView(view, R.id.clayout_progress_bar, "field 'progressIndicatorLayout'");
  }

  @Override
  public void unbind(T target) {
    // Once unbind has run, code in the fragment that reads these fields sees null, which is why
    // animateSearchMode checks its layout for null.
    target.toolbar = null;
    target.dateTimeLayout = null;
    target.mapLayout = null;
    target.searchBarLayout = null;
    target.placesListLayout = null;
    target.searchModeAnimateLayout = null;
    target.progressIndicatorLayout = null;
  }
}
