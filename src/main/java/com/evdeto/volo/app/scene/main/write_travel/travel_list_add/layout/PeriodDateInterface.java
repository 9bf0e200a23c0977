/*
 * Operations a presenter calls on the travel period view: open the start or end date pickers,
 * enable or disable the buttons, and push new dates.
 */
package com.evdeto.volo.app.scene.main.write_travel.travel_list_add.layout;

import org.joda.time.DateTime;

public interface PeriodDateInterface {
   void initPeriodDateLayout();
   void showCalendarDatePickerStartDialog();
   void showCalendarDatePickerEndDialog();
   void enablePeriodDateBtn();
   void disablePeriodDateBtn();
   void changeStartDateTime(DateTime startDateTime);
   void changeEndDateTime(DateTime endDateTime);
}
