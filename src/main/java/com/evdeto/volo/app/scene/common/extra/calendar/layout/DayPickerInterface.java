/*
 * Contract for a day picker: initialise it from a travel first, then move its selected date.
 */
package com.evdeto.volo.app.scene.common.extra.calendar.layout;

import com.evdeto.volo.repository.data.model.VLOTravel;

import org.joda.time.DateTime;

public interface DayPickerInterface {
    void initDayPickerLayout(VLOTravel travel);
    void changeSelectedDateTime(DateTime selectedDateTime);
}
