/*
 * Event posted on the app event bus, carrying a navigation type and the position of the tapped
 * travel item.
 */
package com.evdeto.volo.app.scene.main.home.discover_travel_list.event;

import lib.amoeba.bootstrap.library.app.ui.event.BaseEvent;

public class MoveFragmentFromDiscoverTravelEvent extends BaseEvent<Integer> {
  public MoveFragmentFromDiscoverTravelEvent(Enum type, int position) {
    super(type, position);
  }

  public enum Type {
    MOVE_TIMELINE, // 타임라인 화면 이동
    MOVE_TRAVELLIST, // 여행 목록 화면 이동
  }
}
