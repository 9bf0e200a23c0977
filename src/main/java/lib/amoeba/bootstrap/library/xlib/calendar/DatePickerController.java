package lib.amoeba.bootstrap.library.xlib.calendar;

/**
 * Callback for a day being selected in the calendar picker.
 */

public interface DatePickerController
{

    /**
     * Notify the controller callback that a day-of-month was selected
     *
     * @param year     The year that was selected
     * @param month    The month that was selected
     * @param dayOfMonth The day of month that was selected
     */
    void onDayOfMonthSelected(int year, int month, int dayOfMonth);

}
