package com.evdeto.volo.app.scene.main.home.discover_travel_list.layout;

/**
 * Shows or hides the add button and sets the tag it displays.
 */
public interface TravelListAddBtnInterface {

    // 추가버튼 숨김 유무
    void hideTravelListAddBtn();
    void showTravelListAddBtn();

    // 추가버튼의 태그 변경
    void changeBtnText(String  tag);

}
