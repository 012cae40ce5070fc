// Small replacement for the haibin CalendarView library's CalendarView, written from the app's callers.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the current month as a week bar and rows of seven day cells (Sunday first). Tapping a day
 * cell selects it and calls onCalendarSelect(day, true).
 */
public class CalendarView extends LinearLayout {
    private static final int SELECTED_COLOR = 0xFF3F9CFF;

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private final int curYear;
    private final int curMonth;
    private Calendar selected;
    private TextView selectedCell;
    private OnCalendarSelectListener listener;

    /**
     * Only the month current at construction is built, and it never pages to another month.
     * onCalendarOutOfRange is never called. The library's view pages between months and reports
     * taps on days outside its range through that callback.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
        int curDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        selected = new Calendar(curYear, curMonth, curDay);

        LinearLayout row = newRow();
        for (String name : "日一二三四五六".split("")) {
            row.addView(newCell(name));
        }
        today.set(java.util.Calendar.DAY_OF_MONTH, 1);
        int blanks = today.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int days = today.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < blanks + days; i++) {
            if (i % 7 == 0) {
                row = newRow();
            }
            if (i < blanks) {
                row.addView(newCell(""));
                continue;
            }
            final Calendar day = new Calendar(curYear, curMonth, i - blanks + 1);
            final TextView cell = newCell(String.valueOf(day.getDay()));
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(cell, day);
                    if (listener != null) {
                        listener.onCalendarSelect(day, true);
                    }
                }
            });
            row.addView(cell);
            if (day.getDay() == curDay) {
                select(cell, day);
            }
        }
        for (int i = row.getChildCount(); i < 7; i++) {
            row.addView(newCell(""));
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView newCell(String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        cell.setPadding(0, pad, 0, pad);
        cell.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }

    private void select(TextView cell, Calendar day) {
        if (selectedCell != null) {
            selectedCell.setBackgroundColor(Color.TRANSPARENT);
        }
        cell.setBackgroundColor(SELECTED_COLOR);
        selectedCell = cell;
        selected = day;
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    /** Today until a day is tapped. */
    public Calendar getSelectedCalendar() {
        return selected;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
    }
}
