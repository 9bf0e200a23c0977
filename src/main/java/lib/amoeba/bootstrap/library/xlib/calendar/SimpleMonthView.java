package lib.amoeba.bootstrap.library.xlib.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * Draws one month: a "yyyy.MM" title, a weekday header (Sunday first) and one row per week.
 * Days inside the highlighted range get a band, the chosen day a filled circle, today bold text.
 * A tap on a day is reported to the OnDayClickListener.
 */
public class SimpleMonthView extends View {

    public interface OnDayClickListener {
        void onDayClick(SimpleMonthView view, SimpleMonthAdapter.CalendarDay day);
    }

    private static final int DAYS_IN_WEEK = 7;

    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_TEXT_SUNDAY = Color.parseColor("#EB5B69");
    private static final int COLOR_TEXT_HEADER = Color.parseColor("#999999");
    private static final int COLOR_SELECTED = Color.parseColor("#1E88E5");
    private static final int COLOR_RANGE = Color.parseColor("#DCEBFA");

    private final float density;
    private final int titleHeight;
    private final int headerHeight;
    private final int rowHeight;
    private final float selectedRadius;

    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint headerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final String[] weekdayLabels = new String[DAYS_IN_WEEK];

    private int year;
    private int month;
    private int daysInMonth;
    private int firstDayOffset;
    private int rows;

    private SimpleMonthAdapter.CalendarDay today;
    private SimpleMonthAdapter.CalendarDay selectedDay;
    private SimpleMonthAdapter.CalendarDay rangeFirstDay;
    private SimpleMonthAdapter.CalendarDay rangeLastDay;

    private OnDayClickListener onDayClickListener;

    public SimpleMonthView(Context context) {
        super(context);

        density = context.getResources().getDisplayMetrics().density;
        titleHeight = dp(48);
        headerHeight = dp(28);
        rowHeight = dp(44);
        selectedRadius = dp(16);

        titlePaint.setColor(COLOR_TEXT);
        titlePaint.setTextSize(dp(16));
        titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        titlePaint.setTextAlign(Paint.Align.CENTER);

        headerPaint.setColor(COLOR_TEXT_HEADER);
        headerPaint.setTextSize(dp(12));
        headerPaint.setTextAlign(Paint.Align.CENTER);

        dayPaint.setTextSize(dp(14));
        dayPaint.setTextAlign(Paint.Align.CENTER);

        selectedPaint.setColor(COLOR_SELECTED);
        selectedPaint.setStyle(Paint.Style.FILL);

        rangePaint.setColor(COLOR_RANGE);
        rangePaint.setStyle(Paint.Style.FILL);

        String[] shortWeekdays = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        for (int i = 0; i < DAYS_IN_WEEK; i++) {
            // getShortWeekdays is indexed by Calendar.SUNDAY (1) .. Calendar.SATURDAY (7).
            weekdayLabels[i] = shortWeekdays[Calendar.SUNDAY + i];
        }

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
        this.today = today;
        this.selectedDay = selectedDay;
        this.rangeFirstDay = rangeFirstDay;
        this.rangeLastDay = rangeLastDay;

        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        firstDayOffset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        rows = (firstDayOffset + daysInMonth + DAYS_IN_WEEK - 1) / DAYS_IN_WEEK;

        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = titleHeight + headerHeight + rows * rowHeight + dp(8);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        float cellWidth = width / (float) DAYS_IN_WEEK;

        // Title
        String title = String.format(Locale.US, "%d.%02d", year, month + 1);
        canvas.drawText(title, width / 2f, titleHeight / 2f - (titlePaint.descent() + titlePaint.ascent()) / 2f, titlePaint);

        // Weekday header
        float headerBaseline = titleHeight + headerHeight / 2f - (headerPaint.descent() + headerPaint.ascent()) / 2f;
        for (int i = 0; i < DAYS_IN_WEEK; i++) {
            canvas.drawText(weekdayLabels[i], cellWidth * (i + 0.5f), headerBaseline, headerPaint);
        }

        // Days
        for (int day = 1; day <= daysInMonth; day++) {
            int index = firstDayOffset + day - 1;
            int column = index % DAYS_IN_WEEK;
            int row = index / DAYS_IN_WEEK;

            float centerX = cellWidth * (column + 0.5f);
            float top = titleHeight + headerHeight + row * rowHeight;
            float centerY = top + rowHeight / 2f;

            SimpleMonthAdapter.CalendarDay current = new SimpleMonthAdapter.CalendarDay(year, month, day);

            if (isInRange(current)) {
                canvas.drawRect(cellWidth * column, centerY - selectedRadius, cellWidth * (column + 1), centerY + selectedRadius, rangePaint);
            }

            boolean isSelected = selectedDay != null && selectedDay.equals(current);
            if (isSelected) {
                canvas.drawCircle(centerX, centerY, selectedRadius, selectedPaint);
                dayPaint.setColor(Color.WHITE);
            } else {
                dayPaint.setColor(column == 0 ? COLOR_TEXT_SUNDAY : COLOR_TEXT);
            }

            boolean isToday = today != null && today.equals(current);
            dayPaint.setTypeface(isToday ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

            canvas.drawText(String.valueOf(day), centerX, centerY - (dayPaint.descent() + dayPaint.ascent()) / 2f, dayPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                SimpleMonthAdapter.CalendarDay day = getDayFromLocation(event.getX(), event.getY());
                if (day != null && onDayClickListener != null) {
                    playSoundEffect(android.view.SoundEffectConstants.CLICK);
                    onDayClickListener.onDayClick(this, day);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * The day under (x, y), or null outside the day grid.
     */
    public SimpleMonthAdapter.CalendarDay getDayFromLocation(float x, float y) {
        float gridTop = titleHeight + headerHeight;
        if (y < gridTop || x < 0 || x >= getWidth() || getWidth() == 0) {
            return null;
        }

        int row = (int) ((y - gridTop) / rowHeight);
        int column = (int) (x * DAYS_IN_WEEK / getWidth());
        int day = row * DAYS_IN_WEEK + column - firstDayOffset + 1;

        if (row >= rows || day < 1 || day > daysInMonth) {
            return null;
        }
        return new SimpleMonthAdapter.CalendarDay(year, month, day);
    }

    private boolean isInRange(SimpleMonthAdapter.CalendarDay day) {
        return rangeFirstDay != null && rangeLastDay != null
                && day.compareTo(rangeFirstDay) >= 0 && day.compareTo(rangeLastDay) <= 0;
    }

    private int dp(float value) {
        return (int) (value * density + 0.5f);
    }
}
