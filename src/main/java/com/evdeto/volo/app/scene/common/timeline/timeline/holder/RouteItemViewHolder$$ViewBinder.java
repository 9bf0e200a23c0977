/*
 * Binds the route holder's two layouts by id, failing if either is absent from the source or of
 * the wrong type, and nulls both fields on unbind.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.holder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evdeto.volo.R;

public class RouteItemViewHolder$$ViewBinder<T extends RouteItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // routeItemAreaLayout is the view that is later drawn into the shared bitmap.
    view = finder.findRequiredView(source, R.id.llayout_route_item_area, "field 'routeItemAreaLayout'");
    target.routeItemAreaLayout = finder.<LinearLayout>castView(view, R.id.llayout_route_item_area, "field 'routeItemAreaLayout'");
    view = finder.findRequiredView(source, R.id.llayout_order_selected, "field 'orderSelectedLayout'");
    target.orderSelectedLayout = finder.<LinearLayout>castView(view, R.id.llayout_order_selected, "field 'orderSelectedLayout'");
  }

  @Override
  public void unbind(T target) {
    target.routeItemAreaLayout = null;
    target.orderSelectedLayout = null;
  }
}
