/*
 * Maps each list position to a month and binds it into a reused SimpleMonthView, handing every row
 * the same today, chosen day and range bounds held here; changing the chosen day or the range
 * rebinds all rows. A tap comes in through onDayClick from a month view, becomes the chosen day
 * and then reaches the controller. CalendarDay is the value shared by the adapter and the month
 * views, ordered by year, then month, then day.
 */
package lib.amoeba.bootstrap.library.xlib.calendar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.io.Serializable;
import java.util.Calendar;

/**
 * One row per month, from January of year 1 (position 0) to December of year 10000, so a month's
 * position is (year - 1) * 12 + month with a 0-based month. It draws the chosen day and the
 * highlighted range, and reports a tapped day to the DatePickerController.
 *
 * CalendarDay months are 0-based (as java.util.Calendar); the controller is told the month
 * 1-based (1 = January), as Joda's withDate takes it.
 */
public class SimpleMonthAdapter extends RecyclerView.Adapter<SimpleMonthAdapter.MonthViewHolder>
        implements SimpleMonthView.OnDayClickListener {

    /**
     * These bounds set the item count: 10000 years of 12 months, 120000 rows.
     */
    public static final int FIRST_YEAR = 1;
    public static final int LAST_YEAR = 10000;
    private static final int MONTHS_IN_YEAR = 12;

    private final Context context;
    private DatePickerController controller;

    private CalendarDay selectedDay;
    private CalendarDay rangeFirstDay;
    private CalendarDay rangeLastDay;
    /**
     * Read once from Calendar in the constructor and final, so rows keep marking that date as
     * today after the date changes.
     */
    private final CalendarDay today;

    public SimpleMonthAdapter(Context context, DatePickerController controller) {
        this.context = context;
        this.controller = controller;

        Calendar calendar = Calendar.getInstance();
        today = new CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void setController(DatePickerController controller) {
        this.controller = controller;
    }

    public void setSelectedDay(CalendarDay day) {
        this.selectedDay = day;
        // Every row is rebound, since the old and the new chosen day can be in any month.
        notifyDataSetChanged();
    }

    public CalendarDay getSelectedDay() {
        return selectedDay;
    }

    /**
     * Either end null turns the highlight off, as SimpleMonthView needs both; a last day before
     * the first matches no day there.
     */
    public void setRangeDays(CalendarDay first, CalendarDay last) {
        this.rangeFirstDay = first;
        this.rangeLastDay = last;
        notifyDataSetChanged();
    }

    @Override
    public MonthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SimpleMonthView monthView = new SimpleMonthView(context);
        // Full width, and wrap height so each month is as tall as its number of week rows.
        monthView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // Every row reports taps to this adapter, which keeps one chosen day across all months.
        monthView.setOnDayClickListener(this);
        return new MonthViewHolder(monthView);
    }

    @Override
    public void onBindViewHolder(MonthViewHolder holder, int position) {
        // E.g. position 24241: 24241 / 12 = 2020, so year 2021, and 24241 % 12 = 1, so February.
        int year = FIRST_YEAR + position / MONTHS_IN_YEAR;
        int month = position % MONTHS_IN_YEAR;

        holder.monthView.setMonth(year, month, today, selectedDay, rangeFirstDay, rangeLastDay);
    }

    @Override
    public int getItemCount() {
        return (LAST_YEAR - FIRST_YEAR + 1) * MONTHS_IN_YEAR;
    }

    @Override
    public long getItemId(int position) {
        // A position always stands for the same month, so it serves as its id.
        return position;
    }

    @Override
    public void onDayClick(SimpleMonthView view, CalendarDay day) {
        if (day == null) {
            return;
        }

        // The selection changes before the controller is told, so a controller that reads
        // getSelectedDay sees the new day.
        setSelectedDay(day);

        if (controller != null) {
            // E.g. a day with month 0 reaches the controller with month 1.
            controller.onDayOfMonthSelected(day.year, day.month + 1, day.day);
        }
    }

    public static class MonthViewHolder extends RecyclerView.ViewHolder {
        final SimpleMonthView monthView;

        public MonthViewHolder(SimpleMonthView monthView) {
            super(monthView);
            this.monthView = monthView;
        }
    }

    /**
     * A day of the calendar; month is 0-based (0 = January).
     */
    public static class CalendarDay implements Serializable, Comparable<CalendarDay> {
        private static final long serialVersionUID = -5456695978688356202L;

        int year;
        int month;
        int day;

        public CalendarDay() {
            Calendar calendar = Calendar.getInstance();
            setDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }

        public CalendarDay(int year, int month, int day) {
            setDay(year, month, day);
        }

        public void setDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }

        public boolean isSameDay(int year, int month, int day) {
            // month is compared as given, so it must be 0-based like the fields.
            return this.year == year && this.month == month && this.day == day;
        }

        @Override
        public int compareTo(CalendarDay other) {
            // Compares field by field rather than subtracting; e.g. year 2021 month 0 day 31
            // against year 2021 month 1 day 1 differs in month first and gives -1.
            if (year != other.year) return year < other.year ? -1 : 1;
            if (month != other.month) return month < other.month ? -1 : 1;
            if (day != other.day) return day < other.day ? -1 : 1;
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof CalendarDay)) return false;
            CalendarDay other = (CalendarDay) o;
            // Agrees with compareTo: equal days compare as 0.
            return year == other.year && month == other.month && day == other.day;
        }

        @Override
        public int hashCode() {
            // Equal days give equal hashes; e.g. year 2021, month 1, day 5 gives (24252 + 1) * 31
            // + 5 = 751848.
            return (year * MONTHS_IN_YEAR + month) * 31 + day;
        }

        @Override
        public String toString() {
            // The month is printed 1-based without padding, e.g. month 1 day 5 of 2021 prints
            // CalendarDay{2021-2-5}.
            return "CalendarDay{" + year + "-" + (month + 1) + "-" + day + "}";
        }
    }
}
