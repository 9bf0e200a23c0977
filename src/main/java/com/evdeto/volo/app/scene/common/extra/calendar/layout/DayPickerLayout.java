/*
 * Shows a scrolling month calendar for a travel and keeps one selected day. initDayPickerLayout
 * must run before the buttons or changeSelectedDateTime, since it stores the travel and today's
 * date, registers this as the view's controller and marks the travel's start-to-end range. A
 * listener must also be set, because every path calls it without a null check. The buttons and
 * changeSelectedDateTime each mark one day, scroll its month into view and report year, zero-based
 * month and day, while calendar taps arrive through onDayOfMonthSelected and are reported as a
 * DateTime.
 */
package com.evdeto.volo.app.scene.common.extra.calendar.layout;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import butterknife.Bind;
import butterknife.OnClick;

import com.evdeto.volo.R;
import com.evdeto.volo.repository.data.extra.VLODate;
import com.evdeto.volo.repository.data.model.VLOTravel;

import lib.amoeba.bootstrap.library.app.ui.BaseLinearLayout;
import lib.amoeba.bootstrap.library.xlib.calendar.DatePickerController;
import lib.amoeba.bootstrap.library.xlib.calendar.DayPickerView;
import lib.amoeba.bootstrap.library.xlib.calendar.SimpleMonthAdapter;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class DayPickerLayout extends BaseLinearLayout implements DayPickerInterface, DatePickerController {
    /**
     * Pixel offset for scrollToPositionWithOffset, so a target month's start edge lands 30 px
     * above the list's start edge; it is not used for the first or last month.
     */
    private static final int LISTVIEW_POSITION_OFFSET = -30;


    /**
     * Callbacks to the owner: the two button callbacks get a zero-based month (January is 0), and
     * onDayOfMonthSelected gets a full DateTime.
     */
    public interface DayPickerLayoutListener {
        void onTodayBtnClicked(int year, int month, int day);
        void onStartDayBtnClicked(int year, int month, int day);
        void onDayOfMonthSelected(DateTime selectedDateTime);
    }



    /* Widgets */
    @Bind(R.id.day_picker_view)
    DayPickerView dayPickerView;



    /* Listeners */
    private DayPickerLayoutListener listener;


    /* Models */
    private VLOTravel travel;


    /* Variables */
    private DateTime selectedDateTime;
    /**
     * Captured once in initDayPickerLayout, so the today button keeps pointing at that day even if
     * the layout stays open past midnight.
     */
    private DateTime todayDate;





    public DayPickerLayout(Context context) {
        super(context);
    }

    public DayPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_calendar_day_picker;
    }

    @OnClick(R.id.btn_today)
    public void onTodayBtnClicked() {
        // Halts any running fling first, so it cannot carry the list away from the position
        // scrolled to below.
        dayPickerView.stopScroll();

        int year = todayDate.getYear();
        // Joda months run 1 to 12 while the calendar types take 0 to 11, so March becomes 2.
        int month = todayDate.getMonthOfYear() - 1;
        int day = todayDate.getDayOfMonth();

        SimpleMonthAdapter.CalendarDay calendarDay = new SimpleMonthAdapter.CalendarDay();
        calendarDay.setDay(year, month, day);
        dayPickerView.setCalendarDays(calendarDay);

        moveCalendarPosition(year, month);

        listener.onTodayBtnClicked(year, month, day);
    }

    @OnClick(R.id.btn_start_day)
    public void onStartDayBtnClicked() {
        dayPickerView.stopScroll();


        // Throws NullPointerException if initDayPickerLayout has not stored a travel yet.
        DateTime startDateTime = travel.startDate;
        if(startDateTime == null) {
            // A travel without a start date leaves the calendar as it is, and the listener is not
            // called.
            return;
        }
        int year = startDateTime.getYear();
        int month = startDateTime.getMonthOfYear() - 1;
        int day = startDateTime.getDayOfMonth();

        SimpleMonthAdapter.CalendarDay calendarDay = new SimpleMonthAdapter.CalendarDay();
        calendarDay.setDay(year, month, day);
        dayPickerView.setCalendarDays(calendarDay);

        moveCalendarPosition(year, month);

        listener.onStartDayBtnClicked(year, month, day);
    }






    /* ******************************************************************************************
     *
     *      DayPickerInterface 영역
     *
     ****************************************************************************************** */

    @Override
    public void initDayPickerLayout(VLOTravel travel) {
        this.travel = travel;
        this.todayDate = VLODate.getDateTimeNow();

        // Lets the calendar view call back into the DatePickerController methods below.
        dayPickerView.setController(this);
        dayPickerView.setHasFixedSize(true);

        DateTime startDate = travel.startDate;
        DateTime endDate = travel.endDate;

        // The range is marked only when both dates exist and compareDateTime(start, end) gives 0
        // or less; otherwise no range is set at all.
        if(startDate != null && endDate != null && VLODate.compareDateTime(startDate, endDate) <= 0) {
            SimpleMonthAdapter.CalendarDay calendarDayfirst = new SimpleMonthAdapter.CalendarDay();
            SimpleMonthAdapter.CalendarDay calendarDayLast = new SimpleMonthAdapter.CalendarDay();

            calendarDayfirst.setDay(startDate.getYear(), startDate.getMonthOfYear() - 1, startDate.getDayOfMonth());
            calendarDayLast.setDay(endDate.getYear(), endDate.getMonthOfYear() - 1, endDate.getDayOfMonth());

            dayPickerView.setRangeCalendarDays(calendarDayfirst, calendarDayLast);
        }
    }

    @Override
    public void changeSelectedDateTime(DateTime selectedDateTime) {
        // Runs the same mark, scroll and notify steps as the buttons for the given date, which
        // must not be null.
        this.selectedDateTime = selectedDateTime;

        int year = selectedDateTime.getYear();
        int month = selectedDateTime.getMonthOfYear() - 1;
        int day = selectedDateTime.getDayOfMonth();

        SimpleMonthAdapter.CalendarDay calendarDay = new SimpleMonthAdapter.CalendarDay();
        calendarDay.setDay(year, month, day);
        dayPickerView.setCalendarDays(calendarDay);

        moveCalendarPosition(year, month);

        // The owner hears this through onStartDayBtnClicked, the same callback a start-day button
        // tap uses.
        listener.onStartDayBtnClicked(year, month, day);
    }






    /* ******************************************************************************************
     *
     *      DatePickerController 영역
     *
     ****************************************************************************************** */

    @Override
    public void onDayOfMonthSelected(int year, int month, int day) {
        // Keeps the current time of day in the default zone and replaces only the date with the
        // values passed in.
        this.selectedDateTime = DateTime.now(DateTimeZone.getDefault()).withDate(year, month, day);

        listener.onDayOfMonthSelected(selectedDateTime);
    }




    public void setDayPickerLayoutListener(DayPickerLayoutListener listener) {
        this.listener = listener;
    }

    private void moveCalendarPosition(int year, int month) {
        // One list item per month, counted from January of FIRST_YEAR: April two years later
        // (month 3) gives 2 * 12 + 3 = 27.
        int position = (year - SimpleMonthAdapter.FIRST_YEAR) * 12 + month;

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) dayPickerView.getLayoutManager();
        // && binds tighter than ||, so this holds only for January of FIRST_YEAR or December of
        // LAST_YEAR; those two ends scroll without the offset.
        if(year == SimpleMonthAdapter.FIRST_YEAR && month == 0 || year == SimpleMonthAdapter.LAST_YEAR && month == 11) {
            linearLayoutManager.scrollToPosition(position);
        }
        else {
            linearLayoutManager.scrollToPositionWithOffset(position, LISTVIEW_POSITION_OFFSET);
        }
    }
}
