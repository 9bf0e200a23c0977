package com.evdeto.volo.app.scene.main.home.discover_travel_list.layout;

import com.evdeto.volo.app.scene.main.home.discover_travel_list.item.DiscoverTravelItem;

import java.util.List;

/**
 * Operations the discover travel list view exposes for paging, refreshing a single item and
 * showing the empty state.
 */
public interface DiscoverTravelListInterface {

    // 디스커버 화면 - 여행 리스트 초기 리스트 셋팅
    void setDiscoverTravelItemList(List<DiscoverTravelItem> discoverTravelItemList);
    void setDiscoverTravelItemListNextPage(List<DiscoverTravelItem> discoverTravelItemList);

    // 디스커버 화면 - 다음 페이지 로드 차단 여부
    void setLeftPage(boolean isLeftPage);

    // 디스커버 화면 - 데이터 변경
    void notifyDataSetChanged(int position);

    // 디스커버 화면 - 리스트 아이템 없을 경우
    void showListEmpty();
    void hideListEmpty();

}
