/*
 * Binds PlacesListLayout's two child views to its fields by resource id and releases them on
 * unbind. bind must run before the layout uses either field.
 */
package com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.layout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

public class PlacesListLayout$$ViewBinder<T extends com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.layout.PlacesListLayout> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required, so a missing id fails the bind. The quoted field name only
   * feeds the failure message, and castView checks the view's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.llayout_map_location_list_empty_message, "field 'mapLocationListEmptyMessageLayout'");
    target.mapLocationListEmptyMessageLayout = (LinearLayout) finder.castView(view, R.id.llayout_map_location_list_empty_message, "field 'mapLocationListEmptyMessageLayout'");
    view = (View) finder.findRequiredView(source, R.id.recycler_map_location_list, "field 'mapLocationListRecycler'");
    target.mapLocationListRecycler = (RecyclerView) finder.castView(view, R.id.recycler_map_location_list, "field 'mapLocationListRecycler'");
  }

  /**
   * Clears both fields so the target stops holding its views.
   */
  @Override public void unbind(T target) {
    target.mapLocationListEmptyMessageLayout = null;
    target.mapLocationListRecycler = null;
  }
}
