/*
 * Contract for the transport mode field: run jobs after the keyboard shows or hides, report focus,
 * move to a page, set up its cell adapter and preselect a mode.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.layout;

import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.item.RouteNodeItem;

public interface TransportationFieldInterface {
  void setJobAfterShowKeyboard(Runnable runnable);

  void setJobAfterHideKeyboard(Runnable runnable);

  boolean isHasFocus();

  void setCurrentPager(int position);

  void initRouteTransportationCellAdapter();

  void setTransportation(RouteNodeItem.transportationType transportation);
}
