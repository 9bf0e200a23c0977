/*
 * Fills one day row of the timeline list. After the base class takes the item, it writes the
 * item's D-day value and its selected date, then decides whether the day block and the division
 * line show. getDayItem and getContext come from the base class. The division line is hidden on
 * the first row and on any item with no date.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.timeline.timeline.item.TimelineBaseItem;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class DayItemViewHolder extends TimelineBaseViewHolder {

    @Bind(R.id.img_division_line)       ImageView divisionLineImg;
    @Bind(R.id.llayout_day)             LinearLayout dayLayout;
    @Bind(R.id.text_title_day)          TextView tilteDayText;
    @Bind(R.id.text_day)                TextView dayText;
    @Bind(R.id.text_selected_calendar)  TextView dateText;

    public DayItemViewHolder(Context context, View view) {
        super(context, view);
    }

    @Override
    public void onSetValues(TimelineBaseItem timelineBaseItem, int position, boolean isViewMode, boolean isOrderChangeMode, boolean isSelectedItem, boolean isOrderChangeModeSelectedNextItem) {
        super.onSetValues(timelineBaseItem, position, isViewMode, isOrderChangeMode, isSelectedItem, isOrderChangeModeSelectedNextItem);

        // getDDay returns text, which changeDdayText parses as an integer.
        changeDdayText(getDayItem().getDDay());
        getDayItem().getSelectedDate();
        changeDateTextWithDateFormat(getDayItem().getSelectedDate());

        // Without a date, both the day block and its line are GONE. With a date, only the row
        // position decides whether the line shows.
        if (!getDayItem().isHasDate()) {
            dayLayout.setVisibility(View.GONE);
            divisionLineImg.setVisibility(View.GONE);
        } else {
            dayLayout.setVisibility(View.VISIBLE);
            hideFirstPositionDivisionLine(position);
        }
    }

    /**
     * Row 0 is the top of the list, so it gets no line. Every other row sets the line VISIBLE
     * again, which also undoes a GONE left by an earlier bind of this holder.
     */
    private void hideFirstPositionDivisionLine(int position) {
        if (position == 0) {
            divisionLineImg.setVisibility(View.GONE);
        } else {
            divisionLineImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A negative value such as "-3" is shown through the timeline_day_item_d_day format string
     * with 3. Zero or a positive value is shown as the raw text. Text that is not an integer makes
     * parseInt throw NumberFormatException.
     */
    private void changeDdayText(String dDay) {
        if (Integer.parseInt(dDay) < 0) {
            dayText.setText(String.format(getContext().getString(R.string.timeline_day_item_d_day), Math.abs(Integer.parseInt(dDay))));
        } else {
            dayText.setText(String.valueOf(dDay));
        }
    }

    /**
     * Formats the date as a four-digit year, two-digit month and two-digit day, separated by dots.
     * A null date writes nothing, so dateText keeps whatever it held before.
     */
    private void changeDateTextWithDateFormat(DateTime dayDate) {
        String dateDayStr = null;

        if (dayDate != null) {
            dateDayStr = dayDate.toString(DateTimeFormat.forPattern("yyyy.MM.dd"));
        }

        if (dateDayStr != null) {
            dateText.setText(dateDayStr);
        }
    }

}
