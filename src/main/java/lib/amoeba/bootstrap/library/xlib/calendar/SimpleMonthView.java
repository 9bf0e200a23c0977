/*
 * Builds its whole grid once in the constructor (a title, a weekday header and six week rows of
 * seven cells) and setMonth refills those same cells for any month, so one view can show month
 * after month. Cell index is week * 7 + column, and the day shown in a cell is index -
 * firstDayOffset + 1; cells outside 1 to daysInMonth are blanked and made unclickable. Each day
 * cell keeps its CalendarDay as its tag, and onClick reads the tag back to tell the listener which
 * day was tapped.
 */
package lib.amoeba.bootstrap.library.xlib.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * One month: a "yyyy.MM" title, a weekday header (Sunday first) and one row per week, each day a
 * view of its own (its description is the date, "yyyy.MM.dd"). Days inside the highlighted range
 * get a band, the chosen day a filled circle, today bold text. A tap on a day is reported to the
 * OnDayClickListener.
 */
public class SimpleMonthView extends LinearLayout implements View.OnClickListener {

    public interface OnDayClickListener {
        void onDayClick(SimpleMonthView view, SimpleMonthAdapter.CalendarDay day);
    }

    private static final int DAYS_IN_WEEK = 7;
    /**
     * Six rows cover any month: 31 days starting on a Saturday (offset 6) need (6 + 31 + 6) / 7 =
     * 6 rows.
     */
    private static final int MAX_WEEKS = 6;

    private static final int COLOR_TEXT = Color.parseColor("#333333");
    /**
     * setMonth gives this colour by column (column 0 is Sunday), not by date.
     */
    private static final int COLOR_TEXT_SUNDAY = Color.parseColor("#EB5B69");
    private static final int COLOR_TEXT_HEADER = Color.parseColor("#999999");
    private static final int COLOR_SELECTED = Color.parseColor("#1E88E5");
    private static final int COLOR_RANGE = Color.parseColor("#DCEBFA");

    private final float density;
    private final TextView titleText;
    private final LinearLayout[] weekRows = new LinearLayout[MAX_WEEKS];
    /**
     * Row-major: the cell for week w and column d is at w * 7 + d.
     */
    private final TextView[] dayTexts = new TextView[MAX_WEEKS * DAYS_IN_WEEK];

    private int year;
    private int month;
    private int daysInMonth;
    private int firstDayOffset;

    private OnDayClickListener onDayClickListener;

    public SimpleMonthView(Context context) {
        super(context);
        setOrientation(VERTICAL);

        // Used by dp() to turn dp sizes into pixels.
        density = context.getResources().getDisplayMetrics().density;

        titleText = new TextView(context);
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextColor(COLOR_TEXT);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        addView(titleText, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));

        LinearLayout header = newRow(dp(28));
        // Names follow the default locale, but the columns always start on Sunday whatever that
        // locale's first weekday is.
        String[] shortWeekdays = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        for (int i = 0; i < DAYS_IN_WEEK; i++) {
            TextView label = newCell(12, COLOR_TEXT_HEADER);
            // getShortWeekdays is indexed by Calendar.SUNDAY (1) .. Calendar.SATURDAY (7).
            label.setText(shortWeekdays[Calendar.SUNDAY + i]);
            header.addView(label, cellParams());
        }
        addView(header);

        for (int week = 0; week < MAX_WEEKS; week++) {
            weekRows[week] = newRow(dp(44));
            for (int i = 0; i < DAYS_IN_WEEK; i++) {
                TextView dayText = newCell(14, COLOR_TEXT);
                // Every day cell gets the listener; setMonth then turns clicking off on blank
                // cells and onClick ignores cells without a day tag.
                dayText.setOnClickListener(this);
                dayTexts[week * DAYS_IN_WEEK + i] = dayText;
                weekRows[week].addView(dayText, cellParams());
            }
            addView(weekRows[week]);
        }
        setPadding(0, 0, 0, dp(8));

        // Fills the cells with January of year 1 before any bind; null today, selection and range
        // mark nothing.
        setMonth(1, 0, null, null, null, null);
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        this.onDayClickListener = listener;
    }

    /**
     * @param month 0-based month
     */
    public void setMonth(int year, int month,
                         SimpleMonthAdapter.CalendarDay today,
                         SimpleMonthAdapter.CalendarDay selectedDay,
                         SimpleMonthAdapter.CalendarDay rangeFirstDay,
                         SimpleMonthAdapter.CalendarDay rangeLastDay) {
        this.year = year;
        this.month = month;

        Calendar calendar = Calendar.getInstance();
        // clear() resets all fields so set(year, month, 1) is the start of the 1st;
        // getActualMaximum then gives the month's length, e.g. 29 for February 2020.
        calendar.clear();
        calendar.set(year, month, 1);
        daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the offset is the 0 to 6 blank
        // cells before the 1st; a month starting on a Wednesday (4) gives 3.
        firstDayOffset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // Ceiling division: offset 3 and 30 days give (3 + 30 + 6) / 7 = 5 rows; a 28-day February
        // starting on Sunday gives 34 / 7 = 4.
        int rows = (firstDayOffset + daysInMonth + DAYS_IN_WEEK - 1) / DAYS_IN_WEEK;

        titleText.setText(String.format(Locale.US, "%d.%02d", year, month + 1));

        for (int week = 0; week < MAX_WEEKS; week++) {
            // Rows past the last week are GONE, so the view takes no room for them.
            weekRows[week].setVisibility(week < rows ? VISIBLE : GONE);
        }

        for (int index = 0; index < dayTexts.length; index++) {
            TextView dayText = dayTexts[index];
            // E.g. with offset 3, index 3 shows day 1 and indexes 0 to 2 are blank.
            int day = index - firstDayOffset + 1;
            if (day < 1 || day > daysInMonth) {
                dayText.setText(null);
                dayText.setContentDescription(null);
                dayText.setBackground(null);
                dayText.setClickable(false);
                // The tag is cleared as well, because the cell may have held a day of an earlier
                // month and onClick goes by the tag.
                dayText.setTag(null);
                continue;
            }

            SimpleMonthAdapter.CalendarDay current = new SimpleMonthAdapter.CalendarDay(year, month, day);
            dayText.setTag(current);
            dayText.setClickable(true);
            dayText.setText(String.valueOf(day));
            dayText.setContentDescription(String.format(Locale.US, "%d.%02d.%02d", year, month + 1, day));

            // The chosen day wins over the range: inside the range it shows the circle, not the
            // band.
            boolean isSelected = selectedDay != null && selectedDay.equals(current);
            boolean isInRange = rangeFirstDay != null && rangeLastDay != null
                    && current.compareTo(rangeFirstDay) >= 0 && current.compareTo(rangeLastDay) <= 0;
            if (isSelected) {
                ShapeDrawable circle = new ShapeDrawable(new CircleShape());
                circle.getPaint().setColor(COLOR_SELECTED);
                dayText.setBackground(circle);
                dayText.setTextColor(Color.WHITE);
            } else {
                if (isInRange) {
                    dayText.setBackgroundColor(COLOR_RANGE);
                } else {
                    dayText.setBackground(null);
                }
                // Column 0 is Sunday, matching the header built in the constructor.
                dayText.setTextColor(index % DAYS_IN_WEEK == 0 ? COLOR_TEXT_SUNDAY : COLOR_TEXT);
            }

            boolean isToday = today != null && today.equals(current);
            // Bold marks today on top of the selected or range look.
            dayText.setTypeface(isToday ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    @Override
    public void onClick(View v) {
        Object day = v.getTag();
        // Blank cells have a null tag, and with no listener set a tap is dropped.
        if (day instanceof SimpleMonthAdapter.CalendarDay && onDayClickListener != null) {
            onDayClickListener.onDayClick(this, (SimpleMonthAdapter.CalendarDay) day);
        }
    }

    /**
     * A circle centred in the day's cell, as wide as the row is high less a margin.
     */
    private class CircleShape extends Shape {
        @Override
        public void draw(Canvas canvas, Paint paint) {
            // getWidth and getHeight are the bounds the ShapeDrawable gives the shape, the cell's
            // size; e.g. a 60 by 44 px cell at density 1 gets a radius of 22 - 4 = 18.
            float radius = Math.min(getWidth(), getHeight()) / 2f - dp(4);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        }
    }

    private LinearLayout newRow(int height) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        return row;
    }

    private TextView newCell(int textSizeDp, int color) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp);
        cell.setTextColor(color);
        return cell;
    }

    private LayoutParams cellParams() {
        // Width 0 with weight 1 splits a row into seven equal columns; each cell fills the row's
        // height.
        return new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 44 dp at density 2.625 is 115.5, plus 0.5 gives 116.
        return (int) (value * density + 0.5f);
    }
}
