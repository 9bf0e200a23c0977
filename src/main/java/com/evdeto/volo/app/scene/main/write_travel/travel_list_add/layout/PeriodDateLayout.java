/*
 * A row with start and end date buttons for a travel period, backed by calendar picker dialogs. A
 * button tap records the requested picker in dialogState and tells the listener. The two show
 * methods open a picker tagged by its role and bounded by the other date. When a date is picked,
 * onDateSet reads the dialog tag, stores the date through changeStartDateTime or
 * changeEndDateTime, and reports it to the listener. startDateTime must be set and the listener
 * must be a support Fragment before either dialog is shown.
 */
package com.evdeto.volo.app.scene.main.write_travel.travel_list_add.layout;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.codetroopers.betterpickers.calendardatepicker.MonthAdapter;
import com.evdeto.volo.R;
import com.evdeto.volo.component.utility.Utility;
import com.evdeto.volo.repository.data.extra.VLODate;

import java.util.Calendar;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class PeriodDateLayout extends BaseRelativeLayout implements PeriodDateInterface, CalendarDatePickerDialogFragment.OnDateSetListener, CalendarDatePickerDialogFragment.OnDialogDismissListener, CalendarDatePickerDialogFragment.OnDateChangedListener {
   //view
   @Bind(R.id.btn_start_date)
   Button startDateBtn;
   @Bind(R.id.btn_end_date)
   Button endDateBtn;
   @Bind(R.id.text_date_cursor)
   TextView dateCursorText;

   //date
   private DateTime startDateTime;
   /**
    * Stays null until an end date is set; the start dialog treats null as meaning no upper bound.
    */
   private DateTime endDateTime;
   private CalendarDatePickerDialogFragment startCdp;
   private CalendarDatePickerDialogFragment endCdp;
   private static final String TAG_DATE_PICKER_NONE = "TAG_DATE_PICKER_NONE";
   private static final String TAG_DATE_PICKER_START = "TAG_DATE_PICKER_START";
   private static final String TAG_DATE_PICKER_END = "TAG_DATE_PICKER_END";
   /**
    * Holds which picker the last button tap asked for; it is reset to none when any picker is
    * dismissed.
    */
   private String dialogState = TAG_DATE_PICKER_NONE;

   //type
   public interface PeriodDateLayoutListener{
      void onStartDateBtnClicked();
      void onEndDateBtnClicked();
      void onStartDateDataSetted(DateTime dateTime);
      void onEndDateDataSetted(DateTime dateTime);
   }

   //interface
   private PeriodDateLayoutListener listener;

   public PeriodDateLayout(Context context) {
      super(context);
   }

   public PeriodDateLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   ///////////////////////////////////////////////////////////////////////////
   // Base
   ///////////////////////////////////////////////////////////////////////////

   @Override
   protected void onFinishInflate() {
      super.onFinishInflate();
   }

   @Override
   protected int getLayoutRes() {
      return R.layout.layout_travel_list_add_period_date;
   }

   ///////////////////////////////////////////////////////////////////////////
   // ButtonEvent
   ///////////////////////////////////////////////////////////////////////////

   @OnClick(R.id.btn_start_date)
   public void onStartDateBtnClicked(){
      // Set before the listener is notified, so dialogState already names the start picker when
      // the listener reacts.
      dialogState = TAG_DATE_PICKER_START;
      // The listener is used without a null check, so setPeriodDateLayoutListener must be called
      // before any tap.
      listener.onStartDateBtnClicked();
   }

   @OnClick(R.id.btn_end_date)
   public void onStartEndBtnClicked() {
      dialogState = TAG_DATE_PICKER_END;
      listener.onEndDateBtnClicked();
   }

   ///////////////////////////////////////////////////////////////////////////
   // DatePickEvent
   ///////////////////////////////////////////////////////////////////////////
   @Override
   public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
      // The picker's month is zero-based like java.util.Calendar, while Joda's is one-based, so
      // monthOfYear 0 becomes January (1). The time is fixed at midnight in the app time zone.
      DateTime setDate = new DateTime(year, monthOfYear + 1, dayOfMonth, 0, 0, 0, VLODate.getTimeZone());

      // The tag given at show time decides which date is set, not dialogState; a dialog with any
      // other tag changes nothing.
      String tag = dialog.getTag();
      switch (tag) {
         case TAG_DATE_PICKER_START:
            changeStartDateTime(setDate);
            listener.onStartDateDataSetted(startDateTime);
            break;
         case TAG_DATE_PICKER_END:
            changeEndDateTime(setDate);
            // changeEndDateTime may clamp the picked date, so the listener gets the stored field
            // rather than setDate.
            listener.onEndDateDataSetted(endDateTime);
            break;
      }
   }

   @Override
   public void onDateChanged() {
      switch (dialogState) {
         case TAG_DATE_PICKER_START:
            //TODO 시작 날짜 갱신 되었을때 처리
            break;
         case TAG_DATE_PICKER_END:
            //TODO 끝 날짜 갱신 되었을때 처리
            break;
      }
   }

   @Override
   public void onDialogDismiss(DialogInterface dialogInterface) {
      // Runs for either picker, so a picker's role is marked only from the tap until that dialog
      // is dismissed.
      dialogState = TAG_DATE_PICKER_NONE;
   }

   ///////////////////////////////////////////////////////////////////////////
   // call from presenter
   ///////////////////////////////////////////////////////////////////////////

   @Override
   public void initPeriodDateLayout() {

   }

   @Override
   public void showCalendarDatePickerStartDialog() {
      // With no end date the start picker is unbounded; otherwise the latest selectable day is the
      // end date.
      if(endDateTime == null){
         startCdp = new CalendarDatePickerDialogFragment()
                 .setOnDateSetListener(this)
                 .setOnDismissListener(this)
                 .setFirstDayOfWeek(Calendar.SUNDAY)
                 .setPreselectedDate(startDateTime.getYear(), startDateTime.getMonthOfYear() - 1, startDateTime.getDayOfMonth());
         // Getting the fragment manager requires the listener to be a support Fragment, and the
         // cast fails otherwise.
         startCdp.show(((Fragment)listener).getFragmentManager(), TAG_DATE_PICKER_START);
      }else{
         // CalendarDay takes a zero-based month, hence the minus one: March (3) is passed as 2.
         MonthAdapter.CalendarDay maxDate = new MonthAdapter.CalendarDay(endDateTime.getYear(), endDateTime.getMonthOfYear() - 1, endDateTime.getDayOfMonth());

         startCdp = new CalendarDatePickerDialogFragment()
                 .setOnDateSetListener(this)
                 .setOnDismissListener(this)
                 .setDateRange(null, maxDate)
                 .setFirstDayOfWeek(Calendar.SUNDAY)
                 .setPreselectedDate(startDateTime.getYear(), startDateTime.getMonthOfYear() - 1, startDateTime.getDayOfMonth());
         startCdp.show(((Fragment)listener).getFragmentManager(), TAG_DATE_PICKER_START);
      }
   }

   @Override
   public void showCalendarDatePickerEndDialog() {
      // The start date bounds the end picker from below in both branches and is read before the
      // branch, so startDateTime must already be set.
      MonthAdapter.CalendarDay minDate = new MonthAdapter.CalendarDay(startDateTime.getYear(), startDateTime.getMonthOfYear() - 1, startDateTime.getDayOfMonth());

      // Without an end date the picker opens on the start date; with one it opens on the current
      // end date.
      if(endDateTime == null){
         endCdp = new CalendarDatePickerDialogFragment()
                 .setOnDateSetListener(this)
                 .setOnDismissListener(this)
                 .setDateRange(minDate, null)
                 .setFirstDayOfWeek(Calendar.SUNDAY)
                 .setPreselectedDate(startDateTime.getYear(), startDateTime.getMonthOfYear() - 1, startDateTime.getDayOfMonth());
         endCdp.show(((Fragment)listener).getFragmentManager(), TAG_DATE_PICKER_END);
         endCdp.registerOnDateChangedListener(this);
      }else{
         endCdp = new CalendarDatePickerDialogFragment()
                 .setOnDateSetListener(this)
                 .setOnDismissListener(this)
                 .setDateRange(minDate, null)
                 .setFirstDayOfWeek(Calendar.SUNDAY)
                 .setPreselectedDate(endDateTime.getYear(), endDateTime.getMonthOfYear() - 1, endDateTime.getDayOfMonth());
         endCdp.show(((Fragment)listener).getFragmentManager(), TAG_DATE_PICKER_END);

      }
   }

   @Override
   public void enablePeriodDateBtn() {
      // Both buttons and the cursor text return to full opacity (100) for background and text.
      startDateBtn.setEnabled(true);
      endDateBtn.setEnabled(true);

      Utility.setBackgroundOpacity(startDateBtn, 100);
      Utility.setBackgroundOpacity(endDateBtn, 100);

      Utility.setTextOpacity(startDateBtn, 100);
      Utility.setTextOpacity(endDateBtn, 100);
      Utility.setTextOpacity(dateCursorText, 100);

   }

   @Override
   public void disablePeriodDateBtn() {
      // Dims the backgrounds to 50 and the text to 30, including the cursor text, so it mirrors
      // enablePeriodDateBtn.
      startDateBtn.setEnabled(false);
      endDateBtn.setEnabled(false);

      Utility.setBackgroundOpacity(startDateBtn, 50);
      Utility.setBackgroundOpacity(endDateBtn, 50);

      Utility.setTextOpacity(startDateBtn, 30);
      Utility.setTextOpacity(endDateBtn, 30);
      Utility.setTextOpacity(dateCursorText, 30);
   }

   @Override
   public void changeStartDateTime(DateTime startDateTime) {
      // A null start is ignored, which keeps the previous date and button label.
      if(startDateTime != null){
         this.startDateTime = startDateTime;
         startDateBtn.setText(startDateTime.toString(DateTimeFormat.forPattern("yyyy.MM.dd")));
      }
   }

   @Override
   public void changeEndDateTime(DateTime endDateTime) {
      if(endDateTime != null){
         // When compareDateTime returns zero or less for the new end against the current start,
         // the start is stored as the end instead, so a picked end is clamped to the start.
         if(VLODate.compareDateTime(endDateTime, startDateTime) <= 0){
            this.endDateTime = startDateTime;
            endDateBtn.setText(this.endDateTime.toString(DateTimeFormat.forPattern("yyyy.MM.dd")));
         }else{
            this.endDateTime = endDateTime;
            endDateBtn.setText(this.endDateTime.toString(DateTimeFormat.forPattern("yyyy.MM.dd")));
         }
      }else{
         // A null end leaves endDateTime unchanged and shows the placeholder string instead of a
         // date.
         endDateBtn.setText(getContext().getString(R.string.travelListAddView_lastDate));
      }
   }

   ///////////////////////////////////////////////////////////////////////////
   // Listener
   ///////////////////////////////////////////////////////////////////////////
   public void setPeriodDateLayoutListener(PeriodDateLayoutListener listener) {
      this.listener = listener;
   }

}
