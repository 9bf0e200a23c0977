/*
 * Contract for a route list view: set up its adapter once, then push node lists, refresh them and
 * report the position last passed up from a row.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.layout;

import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.item.RouteNodeItem;

import java.util.List;

public interface RouteListFieldInterface {
  void initRouteItemAdapter();

  void renderRouteList(List<RouteNodeItem> routeNodeItemList);

  void notifyDataSetChanged();

  int getPosition();
}
