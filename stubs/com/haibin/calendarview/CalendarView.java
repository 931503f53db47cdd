// Stand-in for CalendarView (com.haibin, not served): a month grid (6 rows of 7 days, Sunday first)
// drawn on one View. A tap on a day of the shown month selects it; paging to another month selects
// today in the current month and the 1st otherwise, as the library's default mode does. Days in the
// scheme map get a coloured dot.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends View {

    public interface OnCalendarSelectListener {
        /**
         * This stub never calls onCalendarOutOfRange, since it has no date range, while the
         * library calls it when a chosen day lies outside the range set on the view.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private final int curYear;
    private final int curMonth;
    private final int curDay;
    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    private Map<String, Calendar> schemes = new HashMap<>();
    private boolean yearSelectVisible;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;
    private OnYearChangeListener yearChangeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
        curDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        shownYear = curYear;
        shownMonth = curMonth;
        selected = day(curYear, curMonth, curDay);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates == null ? new HashMap<String, Calendar>() : schemeDates;
        invalidate();
    }

    public boolean isYearSelectLayoutVisible() {
        return yearSelectVisible;
    }

    /** This calendar has no year view: the flag stays set until the next day is selected. */
    public void showYearSelectLayout(int year) {
        yearSelectVisible = true;
        if (year != shownYear && yearChangeListener != null) {
            yearChangeListener.onYearChange(year);
        }
    }

    public void scrollToCurrent() {
        scrollToCalendar(curYear, curMonth, curDay, false);
    }

    /**
     * smoothScroll is ignored and the month is replaced at once, while the library animates the
     * change when it is true.
     */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        select(year, month, day, false);
    }

    public void scrollToPre() {
        scrollToPre(false);
    }

    /**
     * smoothScroll is ignored here as in scrollToNext; the stub shows the new month at once.
     */
    public void scrollToPre(boolean smoothScroll) {
        pageTo(shownMonth == 1 ? shownYear - 1 : shownYear, shownMonth == 1 ? 12 : shownMonth - 1);
    }

    public void scrollToNext() {
        scrollToNext(false);
    }

    public void scrollToNext(boolean smoothScroll) {
        pageTo(shownMonth == 12 ? shownYear + 1 : shownYear, shownMonth == 12 ? 1 : shownMonth + 1);
    }

    private void pageTo(int year, int month) {
        select(year, month, year == curYear && month == curMonth ? curDay : 1, false);
    }

    private void select(int year, int month, int day, boolean isClick) {
        yearSelectVisible = false;
        if (year != shownYear || month != shownMonth) {
            boolean yearChanged = year != shownYear;
            shownYear = year;
            shownMonth = month;
            if (yearChanged && yearChangeListener != null) {
                yearChangeListener.onYearChange(year);
            }
            if (monthChangeListener != null) {
                monthChangeListener.onMonthChange(year, month);
            }
        }
        selected = day(year, month, day);
        invalidate();
        if (selectListener != null) {
            selectListener.onCalendarSelect(selected, isClick);
        }
    }

    /** The day with its scheme mark copied from the scheme map, if it has one. */
    private Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        Calendar scheme = schemes == null ? null : schemes.get(calendar.toString());
        if (scheme != null) {
            calendar.setScheme(scheme.getScheme());
            calendar.setSchemeColor(scheme.getSchemeColor());
        }
        return calendar;
    }

    private int firstColumn() {
        java.util.Calendar first = new java.util.GregorianCalendar(shownYear, shownMonth - 1, 1);
        return first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        return new java.util.GregorianCalendar(shownYear, shownMonth - 1, 1)
                .getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int rowHeight = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, resolveSize(rowHeight * 6, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / 6f;
        int offset = firstColumn();
        for (int d = 1; d <= daysInMonth(); d++) {
            int cell = offset + d - 1;
            float cx = (cell % 7 + 0.5f) * cellWidth;
            float cy = (cell / 7 + 0.5f) * cellHeight;
            boolean isSelected = selected.getYear() == shownYear && selected.getMonth() == shownMonth
                    && selected.getDay() == d;
            if (isSelected) {
                paint.setColor(0xFF2196F3);
                canvas.drawCircle(cx, cy, Math.min(cellWidth, cellHeight) * 0.4f, paint);
            }
            Calendar scheme = schemes.get(day(shownYear, shownMonth, d).toString());
            if (scheme != null) {
                paint.setColor(scheme.getSchemeColor() != 0 ? scheme.getSchemeColor() : 0xFFFF5722);
                canvas.drawCircle(cx, cy + cellHeight * 0.3f, cellHeight * 0.06f, paint);
            }
            paint.setColor(isSelected ? Color.WHITE : Color.DKGRAY);
            canvas.drawText(String.valueOf(d), cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            int column = (int) (event.getX() / (getWidth() / 7f));
            int row = (int) (event.getY() / (getHeight() / 6f));
            int dayOfMonth = row * 7 + column - firstColumn() + 1;
            if (dayOfMonth >= 1 && dayOfMonth <= daysInMonth()) {
                select(shownYear, shownMonth, dayOfMonth, true);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
