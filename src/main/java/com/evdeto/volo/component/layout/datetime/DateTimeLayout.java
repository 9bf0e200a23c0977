/*
 * Compound view showing a date, a travel day number and a time, and passing clicks and time picks
 * on to a DateTimeLayoutListener. displayDateTime drives the time text and selectedDateTime drives
 * the date and day texts. A time of second 1 and millisecond 1 means no time was chosen.
 * initDateTimeLayout must run before changeSelectedDateTime, which reads travel and todayDateTime,
 * and the listener must be set before any click or picked time.
 */
package com.evdeto.volo.component.layout.datetime;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment;
import com.evdeto.volo.R;
import com.evdeto.volo.component.utility.ClickGuard;
import com.evdeto.volo.component.utility.Utility;
import com.evdeto.volo.repository.data.extra.VLODate;
import com.evdeto.volo.repository.data.model.VLOTravel;

import java.util.Locale;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class DateTimeLayout extends BaseRelativeLayout implements DateTimeInterface, RadialTimePickerDialogFragment.OnTimeSetListener, RadialTimePickerDialogFragment.OnDialogDismissListener {

    @Bind(R.id.txt_time) TextView txtTime;
    @Bind(R.id.txt_date) TextView txtDate;
    @Bind(R.id.txt_day) TextView txtDay;

    /**
     * Source of the time text and the base whose time-of-day is replaced by picks and long
     * presses.
     */
    private DateTime displayDateTime;
    /**
     * Read once in initDateTimeLayout and not refreshed, so later "today" labels are measured from
     * that moment.
     */
    private DateTime todayDateTime;
    private DateTime selectedDateTime;

    private VLOTravel travel;
    private DateTimeLayoutListener listener;
    /**
     * Chooses 50 or 100 text opacity each time the date or day text is redrawn.
     */
    private boolean isDisabled = false;

    public DateTimeLayout(Context context) {
        super(context);
    }

    public DateTimeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ClickGuard.guard(txtTime);
        ClickGuard.guard(txtDate);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_date_and_time;
    }

    /**
     * Both the date and the day text open the calendar through the listener.
     */
    @OnClick({R.id.txt_date, R.id.txt_day})
    public void onCalendarLayoutClicked() {
        listener.onCalendarLayoutClicked();
    }

    @OnClick(R.id.txt_time)
    public void onTimeLayoutClicked() {
        listener.onTimeLayoutClicked();
    }

    @OnLongClick(R.id.txt_time)
    public boolean onTimeLongClicked() {
        // Long press clears the time by setting 00:00:01.001, the marker shown as "-- : --", then
        // reports it like a picked time.
        changeDisplayDateTime(displayDateTime.withTime(0, 0, 1, 1));
        listener.onTimeSet(displayDateTime);
        return true;
    }

    // Implement Time Listener
    @Override
    public void onTimeSet(RadialTimePickerDialogFragment dialog, int hourOfDay, int minute) {
        // Seconds and milliseconds are set to 0, so a picked time can never match the no-time
        // marker.
        changeDisplayDateTime(displayDateTime.withTime(hourOfDay, minute, 0, 0));
        listener.onTimeSet(displayDateTime);
    }

    @Override
    public void onDialogDismiss(DialogInterface dialogInterface) {
        listener.onDialogDismiss();
    }

    @Override
    public void initDateTimeLayout(VLOTravel travel) {
        this.travel = travel;
        this.todayDateTime = VLODate.getDateTimeNow();
    }

    @Override
    public void changeSelectedDateTime(DateTime dateTime) {
        this.selectedDateTime = dateTime;
        changeSelectedCalendar();
        changeSelectedDay();
    }

    @Override
    public void changeDisplayDateTime(DateTime dateTime) {
        this.displayDateTime = dateTime;
        changeSelectedTime();
    }

    public void enabledCalendarLayout() {
        txtDay.setEnabled(true);
        txtDate.setEnabled(true);
        txtTime.setEnabled(true);
        isDisabled = false;
    }

    public void disabledCalendarLayout() {
        txtDay.setEnabled(false);
        txtDate.setEnabled(false);
        txtTime.setEnabled(false);
        isDisabled = true;
    }

    public DateTime getSelectedDateTime() {
        return selectedDateTime;
    }

    public void showDialogTime() {
        RadialTimePickerDialogFragment rtpd = new RadialTimePickerDialogFragment()
            .setThemeLight()
            .setOnTimeSetListener(this)
            .setOnDismissListener(this);

        // 1 second and 1 millisecond marks "no time set"; start from the current time then
        if (displayDateTime.getSecondOfMinute() == 1 && displayDateTime.getMillisOfSecond() == 1) {
            // todayDateTime holds the moment initDateTimeLayout ran, so the picker opens at that
            // hour and minute.
            rtpd.setStartTime(todayDateTime.getHourOfDay(), todayDateTime.getMinuteOfHour());
        } else {
            rtpd.setStartTime(displayDateTime.getHourOfDay(), displayDateTime.getMinuteOfHour());
        }

        // The listener must be a support Fragment or this cast throws ClassCastException; the tag
        // is empty.
        rtpd.show(((Fragment) listener).getFragmentManager(), "");
    }

    public void setDateTimeLayoutListener(DateTimeLayoutListener listener) {
        this.listener = listener;
    }

    private void changeSelectedCalendar() {
        // The plain date is written first and may be overwritten below by a relative label.
        txtDate.setText(selectedDateTime.toString(DateTimeFormat.forPattern("yyyy.MM.dd")));

        // getOffset(instant) is the zone's offset at that instant, in milliseconds, turned into
        // seconds. For +09:00 that gives 32400000 / 1000 = 32400. Offset changes such as daylight
        // saving are reflected.
        int daysBetween = VLODate.getDaysBetweenDate(todayDateTime, selectedDateTime, todayDateTime.getZone().getOffset(todayDateTime) / 1000, selectedDateTime.getZone().getOffset(selectedDateTime) / 1000);
        // Index is the number of days back: 0 today, 1 yesterday, up to 3, reached as Math.abs of
        // 0 to -3.
        final int[] stringRes = {
            R.string.editor_header_day_today,
            R.string.editor_header_day_yesterday,
            R.string.editor_header_day_2daysago,
            R.string.editor_header_day_3daysago
        };


        // Point color by default; only the relative labels below switch to the alert color.
        txtDate.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_point));

        // daysBetween 1 shows "tomorrow"; -2 shows the two-days-ago label; values such as 2 or -4
        // keep the yyyy.MM.dd text in point color.
        if (daysBetween == 1) {
            txtDate.setText(getContext().getResources().getString(R.string.editor_header_day_tomorrow));
            txtDate.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_sub_alert));
        } else if (daysBetween <= 0 && daysBetween >= -3) {
            txtDate.setText(getContext().getResources().getString(stringRes[Math.abs(daysBetween)]));
            txtDate.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_sub_alert));
        }

        if (!isDisabled) {
            changeEnabledText();
        } else {
            changDisabledText();
        }
    }

    private void changeSelectedDay() {
        // Offsets are the travel's offsetFromGMT and the selected zone's offset at epoch instant
        // 0, unlike changeSelectedCalendar, which takes the offset at the given instant.
        int daysBetween = VLODate.getDaysBetweenDate(travel.startDate, selectedDateTime, travel.timezone.offsetFromGMT, selectedDateTime.getZone().getOffset(0) / 1000);
        // Day numbers count from 1: daysBetween 0 shows "DAY 1" and 4 shows "DAY 5", while -2
        // shows "D-2".
        txtDay.setText(daysBetween >= 0 ? String.format("DAY %d", daysBetween + 1) : String.format("D-%d", Math.abs(daysBetween)));

        if (!isDisabled) {
            changeEnabledText();
        } else {
            changDisabledText();
        }

    }

    private void changeSelectedTime() {
        if (displayDateTime.getSecondOfMinute() == 1 && displayDateTime.getMillisOfSecond() == 1) {
            txtTime.setText("-- : --");
        } else {
            // hh is a 12-hour clock and Locale.US keeps AM/PM in English, so 14:05 shows as "02 :
            // 05 PM".
            txtTime.setText(displayDateTime.toString(DateTimeFormat.forPattern("hh : mm a").withLocale(Locale.US)));
        }
    }

    /**
     * Only day and date opacity change; txtTime keeps its opacity in both states.
     */
    private void changeEnabledText() {
        Utility.setTextOpacity(txtDay, 100);
        Utility.setTextOpacity(txtDate, 100);
    }

    private void changDisabledText() {
        Utility.setTextOpacity(txtDay, 50);
        Utility.setTextOpacity(txtDate, 50);
    }

    public interface DateTimeLayoutListener {
        void onCalendarLayoutClicked();
        void onTimeLayoutClicked();
        void onDialogDismiss();
        void onTimeSet(DateTime dateTime);
    }
}
