/*
 * Operations a presenter can call on the bottom bar: the date toggle background and the tag count
 * display.
 */
package com.evdeto.volo.app.scene.main.write_travel.travel_list_add.layout;

public interface BottomInfoInterface {

    void initBottomInfoLayout();

    void changeDateRecordBgOn();

    void changeDateRecordBgOff();

    void changeTagCountText(int count);
}
