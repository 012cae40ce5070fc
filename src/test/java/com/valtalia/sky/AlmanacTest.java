/*
 * Tests the almanac screen against the lunar-calendar library. For a solar date, assertAlmanac
 * uses the same library to build the expected lunar month and day, the ganzhi year with zodiac,
 * month and day, and the suitable and unsuitable lists, and compares them with the screen's texts.
 * One test checks today and then a tapped day of the shown month. The other opens the screen
 * without registering and expects the refusal toast and an empty almanac.
 */
package com.valtalia.sky;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.valtalia.sky.ui.activity.YellowCaladorActivity;

import java.util.Calendar;

import org.junit.Test;

/** The almanac of today (the device's date), then of a tapped day; a refusal is shown. */
public class AlmanacTest extends AppTestBase {

    /**
     * The first line joins 农历, the lunar month, 月 and the lunar day. The yi and ji lists are
     * joined with single spaces.
     */
    private static void assertAlmanac(YellowCaladorActivity a, int year, int month, int day) {
        Lunar l = Solar.fromYmd(year, month, day).getLunar();
        assertEquals("农历" + l.getMonthInChinese() + "月" + l.getDayInChinese(), text(a, R.id.tv_calendar_text_1));
        assertEquals(l.getYearInGanZhi() + "【" + l.getYearShengXiao() + "年】" + l.getMonthInGanZhi() + "月 "
                + l.getDayInGanZhi() + "日", text(a, R.id.tv_calendar_text_2));
        assertEquals(String.join(" ", l.getDayYi()), text(a, R.id.tv_calendar_yi));
        assertEquals(String.join(" ", l.getDayJi()), text(a, R.id.tv_calendar_ji));
    }

    /**
     * Skips child 0 of the calendar and treats every later child as a week row of TextView cells.
     * It returns the first cell whose text equals the day number, and fails when none does.
     */
    private static View dayCell(ViewGroup calendar, int day) {
        for (int r = 1; r < calendar.getChildCount(); r++) {
            ViewGroup week = (ViewGroup) calendar.getChildAt(r);
            for (int i = 0; i < week.getChildCount(); i++) {
                if (((TextView) week.getChildAt(i)).getText().toString().equals("" + day)) {
                    return week.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no cell for day " + day);
    }

    @Test
    public void showsTodayThenPickedDay() {
        register();
        Calendar today = Calendar.getInstance();
        // Calendar months count from 0, hence the + 1 to match the 年/月 header and Solar.fromYmd.
        int year = today.get(Calendar.YEAR), month = today.get(Calendar.MONTH) + 1, day = today.get(Calendar.DAY_OF_MONTH);
        YellowCaladorActivity almanac = start(YellowCaladorActivity.class);
        idleUntil(() -> text(almanac, R.id.tv_calendar_text_1).length() > 0);
        assertEquals(year + "年" + month + "月", text(almanac, R.id.tv_calendar_year_month));
        assertAlmanac(almanac, year, month, day);

        // Picks a day other than today so that the first line must change: 9, or 8 when today is
        // the 9th. Both days exist in every month.
        int picked = day == 9 ? 8 : 9;
        String before = text(almanac, R.id.tv_calendar_text_1);
        dayCell(almanac.findViewById(R.id.cv_calendar), picked).performClick();
        // The screen is ready once the first line differs from today's text, meaning the reply for
        // the picked day has been shown.
        idleUntil(() -> !text(almanac, R.id.tv_calendar_text_1).equals(before));
        assertAlmanac(almanac, year, month, picked);
    }

    @Test
    public void refusalIsShown() {
        // No register call here, so no customKey is stored. The screen shows the backend's refusal
        // and leaves the almanac text empty.
        YellowCaladorActivity almanac = start(YellowCaladorActivity.class);
        assertEquals("用户未登录或不存在", latestToast());
        assertEquals("", text(almanac, R.id.tv_calendar_text_1));
    }
}
