/*
 * Shows route nodes in a RecyclerView through a SmartRecyclerAdapter built with
 * RouteItemViewHolder as its holder class and this layout as the listener argument. Row events
 * arrive through RouteItemViewHolder.RouteItemListener and are forwarded to one
 * RouteListFieldLayoutListener. The last position received is kept for getPosition.
 * initRouteItemAdapter has to run before lists are refreshed.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.layout;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import butterknife.Bind;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.holder.RouteItemViewHolder;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.item.RouteNodeItem;

import java.util.Collections;
import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;
import lib.amoeba.bootstrap.library.component.helper.SmartRecyclerAdapter;

public class RouteListFieldLayout extends BaseRelativeLayout
    implements RouteListFieldInterface, RouteItemViewHolder.RouteItemListener {

  @Bind(R.id.rv_route_list) RecyclerView routeListPager;

  private LinearLayoutManager InspirationRouteManager;

  private RouteListFieldLayoutListener listener;

  /**
   * Last position received through nodeLocationLayout; zero until the first such call.
   */
  private int position;

  private SmartRecyclerAdapter routeItemAdapter;

  public RouteListFieldLayout(Context context) {
    super(context);
  }

  public RouteListFieldLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
  }

  protected int getLayoutRes() {
    return R.layout.layout_route_list_field;
  }

  /**
   * Starts the adapter on an empty list, so nothing shows until renderRouteList runs.
   * LinearLayoutManager lays rows out vertically by default, and setHasFixedSize tells
   * RecyclerView that its own size does not change when the content changes.
   */
  @Override public void initRouteItemAdapter() {
    routeItemAdapter =
        new SmartRecyclerAdapter<RouteNodeItem>(
            getContext(), RouteItemViewHolder.class, Collections.<RouteNodeItem>emptyList(), this);

    InspirationRouteManager = new LinearLayoutManager(getContext());
    routeListPager.setAdapter(routeItemAdapter);
    routeListPager.setHasFixedSize(true);
    routeListPager.setLayoutManager(InspirationRouteManager);
  }

  /**
   * Before initRouteItemAdapter the RecyclerView has no adapter, so the instanceof test fails and
   * the list is dropped without error.
   */
  @Override public void renderRouteList(List<RouteNodeItem> routeNodeItemList) {
    if(routeListPager.getAdapter() instanceof SmartRecyclerAdapter) {
      ((SmartRecyclerAdapter) routeListPager.getAdapter()).setItems(
          routeNodeItemList);
    }
  }

  /**
   * Uses the stored adapter field, so initRouteItemAdapter has to have run first.
   */
  @Override public void notifyDataSetChanged() {
    routeItemAdapter.notifyDataSetChanged();
  }

  @Override public int getPosition() {
    return position;
  }

  /**
   * Stores the position before forwarding, so a listener that calls getPosition during the
   * callback already sees the new value.
   */
  @Override public void nodeLocationLayout(int position) {
    this.position = position;

    listener.nodeLocationLayout(position);
  }

  @Override public void onInitItemSelectedStatus() {
    listener.onInitItemSelectedStatus();
  }

  @Override public void onRouteTransportationCellClicked(
      RouteNodeItem.transportationType transportation) {
    listener.onRouteTransportationCellClicked(transportation);
  }

  public void setRouteListFieldLayoutListener(RouteListFieldLayoutListener listener) {
    this.listener = listener;
  }

  /**
   * Host callbacks, one for each RouteItemListener event; the listener has to be set before any
   * row can raise an event.
   */
  public interface RouteListFieldLayoutListener {
    void onInitItemSelectedStatus();

    void onRouteTransportationCellClicked(RouteNodeItem.transportationType transportation);

    void nodeLocationLayout(int position);
  }
}
