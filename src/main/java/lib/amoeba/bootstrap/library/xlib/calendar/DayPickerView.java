package lib.amoeba.bootstrap.library.xlib.calendar;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Vertical list of months (see SimpleMonthAdapter for the positions). Callers set one chosen day
 * (setCalendarDays), a highlighted range (setRangeCalendarDays) and the controller that hears a
 * tapped day. The layout manager is a LinearLayoutManager, so callers can scroll to a month.
 */
public class DayPickerView extends RecyclerView {

    private SimpleMonthAdapter adapter;
    private DatePickerController controller;

    public DayPickerView(Context context) {
        this(context, null);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        setVerticalScrollBarEnabled(false);

        adapter = new SimpleMonthAdapter(context, controller);
        setAdapter(adapter);
    }

    public void setController(DatePickerController controller) {
        this.controller = controller;
        adapter.setController(controller);
    }

    public DatePickerController getController() {
        return controller;
    }

    /**
     * Marks the chosen day. The list is not scrolled.
     */
    public void setCalendarDays(SimpleMonthAdapter.CalendarDay day) {
        adapter.setSelectedDay(day);
    }

    /**
     * Highlights the days from first to last, both included.
     */
    public void setRangeCalendarDays(SimpleMonthAdapter.CalendarDay first, SimpleMonthAdapter.CalendarDay last) {
        adapter.setRangeDays(first, last);
    }

    public SimpleMonthAdapter getSimpleMonthAdapter() {
        return adapter;
    }
}
