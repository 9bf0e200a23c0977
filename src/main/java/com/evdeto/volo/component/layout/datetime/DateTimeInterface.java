/*
 * Declares what a date-and-time header view offers: setting the shown and selected date-times,
 * setup from a travel, the time dialog, enabling or disabling, and reading the selection.
 */
package com.evdeto.volo.component.layout.datetime;

import com.evdeto.volo.repository.data.model.VLOTravel;

import org.joda.time.DateTime;

public interface DateTimeInterface {
    void changeDisplayDateTime(DateTime dateTime);
    void changeSelectedDateTime(DateTime dateTime);
    void initDateTimeLayout(VLOTravel travel);
    void showDialogTime();
    void enabledCalendarLayout();
    void disabledCalendarLayout();
    DateTime getSelectedDateTime();
}
