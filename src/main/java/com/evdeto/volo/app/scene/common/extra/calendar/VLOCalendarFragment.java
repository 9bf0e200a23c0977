/*
 * Date picker screen that lets the user choose one day relative to a travel and hands it back to
 * the opener. Arguments arrive through VLOCalendarFragmentBuilder, and views arrive through
 * VLOCalendarFragment$$ViewBinder. onFragmentViewCreated wires the toolbar, menu and
 * DayPickerLayout before showing the initial date. Every picker callback funnels into
 * selectedDateTimeChanged, which stores the date and redraws the subtitle and day label. The done
 * action returns the stored date as the result.
 */
package com.evdeto.volo.app.scene.common.extra.calendar;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.extra.calendar.layout.DayPickerLayout;
import com.evdeto.volo.component.analytics.VLOAnalyticsManager;
import com.evdeto.volo.repository.data.extra.VLODate;
import com.evdeto.volo.repository.data.model.VLOTravel;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.VerticalSlideTransformer;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

@FragmentWithArgs
public class VLOCalendarFragment extends BaseFragment<VLOCalendarView, VLOCalendarPresenter> implements
        VLOCalendarView,
        View.OnClickListener,
        DayPickerLayout.DayPickerLayoutListener {
    /**
     * Result key under which the done action puts the chosen DateTime in the returned Request.
     */
    public static final String EXTRA_SELECTED_DATE = "EXTRA_SELECTED_DATE";

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView txtTitle;
    @Bind(R.id.toolbar_subtitle)
    TextView txtSubtitle;
    @Bind(R.id.clayout_day_picker)
    DayPickerLayout dayPickerLayout;

    /**
     * Filled by VLOCalendarFragmentBuilder.injectArguments. Its startDate and timezone are read on
     * every date change, so it must be present before the view is created.
     */
    @Arg(required = false)
    VLOTravel travel;
    @Arg(required = false)
    DateTime selectedDateTime;

    /**
     * Action view of the done button. It is assigned in onFragmentViewCreated and enabled on each
     * date change.
     */
    private View actionbarItemMenu = null;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_calendar;
    }

    @Override
    public VLOCalendarPresenter createPresenter() {
        return new VLOCalendarPresenter();
    }

    /* Lifecycle Methods
     *
     * */

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Request data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /* Base Fragment Methods
    *
    * */
    @Override
    public PageAnimator onCreatePageAnimator() {
        return new VerticalSlideTransformer();
    }

    @Override
    public void onFragmentViewCreated() {
        super.onFragmentViewCreated();

        txtTitle.setText(R.string.title_album);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_close_black_24dp);
        txtTitle.setOnClickListener(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VLOCalendarFragment.this.onBackPressed();
            }
        });

        // The menu must be inflated and its action view looked up before selectedDateTimeChanged
        // runs below, since that method enables actionbarItemMenu.
        toolbar.inflateMenu(R.menu.menu_done_black);

        actionbarItemMenu = toolbar.getMenu().findItem(R.id.action_done).getActionView();
        // Giving the action view the menu item's id lets onClick recognise it. Clicks on the title
        // carry another id and do nothing there.
        actionbarItemMenu.setId(R.id.action_done);
        actionbarItemMenu.setOnClickListener(this);

        dayPickerLayout.setDayPickerLayoutListener(this);
        dayPickerLayout.initDayPickerLayout(travel);
        dayPickerLayout.changeSelectedDateTime(selectedDateTime);

        selectedDateTimeChanged(selectedDateTime);

        VLOAnalyticsManager.sendGAScreen("CalendarView");
    }

    /* Callback Methods
    *
    * */

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.action_done) {
            Request request = new Request();
            request.putExtra(EXTRA_SELECTED_DATE, selectedDateTime);

            setResult(Activity.RESULT_OK, request);
            finish();
        }
    }

    @Override
    public void onTodayBtnClicked(int year, int month, int day) {
        // The picker reports a zero-based month, so month 0 with day 5 becomes January 5. The
        // current time of day in the default zone is kept.
        DateTime today = DateTime.now(DateTimeZone.getDefault()).withDate(year, month + 1, day);
        selectedDateTimeChanged(today);
    }

    @Override
    public void onStartDayBtnClicked(int year, int month, int day) {
        DateTime startDateTime = DateTime.now(DateTimeZone.getDefault()).withDate(year, month + 1, day);
        selectedDateTimeChanged(startDateTime);
    }

    @Override
    public void onDayOfMonthSelected(DateTime selectedDate) {
        selectedDateTimeChanged(selectedDate);
    }

    /* Implement Methods
    *
    * */

    private void selectedDateTimeChanged(DateTime selectedDate) {
        selectedDateTime = selectedDate;
        // Shown unpadded as year.month.day, so March 5 of 2016 appears as 2016.3.5.
        txtSubtitle.setText(selectedDate.getYear() + "." + selectedDate.getMonthOfYear() + "." + selectedDate.getDayOfMonth());

        actionbarItemMenu.setEnabled(true);

        // The selected zone's offset at epoch instant 0, converted from milliseconds to seconds,
        // is passed alongside the travel's own offset.
        int dayCount = VLODate.getDaysBetweenDate(travel.startDate, selectedDate, travel.timezone.offsetFromGMT, selectedDate.getZone().getOffset(0) / 1000);
        // A count of 0 reads DAY 1 and a count of 4 reads DAY 5. A negative count such as -3 reads
        // D-3.
        txtTitle.setText(dayCount >= 0 ? String.format("DAY %d", ++dayCount) : String.format("D-%d", Math.abs(dayCount)));
    }
}
