/*
 * Binds the RecyclerView with id rv_route_list into routeListPager, failing through
 * findRequiredView if that view is absent. Unbind clears the field so the layout no longer holds
 * the view.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.layout;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

public class RouteListFieldLayout$$ViewBinder<T extends com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.layout.RouteListFieldLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_route_list, "field 'routeListPager'");
    target.routeListPager = finder.<RecyclerView>castView(view, R.id.rv_route_list, "field 'routeListPager'");
  }

  @Override public void unbind(T target) {
    target.routeListPager = null;
  }
}
