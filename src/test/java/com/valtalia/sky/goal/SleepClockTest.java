/*
 * Runs the rise-and-sleep clock-in page under Robolectric with the time fixed by now(). Each test
 * starts DailyMealActivity and works its card through tap. The iv_target_day_change view switches
 * between the rise and sleep cards, and tv_target_day_submit clocks in or makes up. One test stops
 * the server before start.
 */
package com.valtalia.sky.goal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valtalia.sky.R;
import com.valtalia.sky.ui.activity.DailyMealActivity;

import java.time.LocalDateTime;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Early-rise and early-sleep clock-in at 21:30: the early rise is missed (make-up allowed), the early sleep is open. */
public class SleepClockTest extends ClockTestBase {

    /**
     * 21:30 is past the 05:00-08:59 rise window and inside the 20:00-23:59 sleep window, so the
     * rise card offers 补卡 and the sleep card offers 打卡.
     */
    @Override
    protected LocalDateTime now() {
        return LocalDateTime.of(2026, 12, 18, 21, 30);
    }

    /**
     * Every tap calls settle() after the click, and the assertions after each tap read labels and
     * toasts only once that has run.
     */
    private static void tap(DailyMealActivity page, int id) {
        page.findViewById(id).performClick();
        settle();
    }

    @Test
    public void makesUpTheRiseAndClocksInTheSleep() {
        DailyMealActivity page = start(DailyMealActivity.class);
        assertEquals("早起打卡", text(page, R.id.tv_target_day_title));
        assertEquals("05:00-08:59", text(page, R.id.tv_target_day_time));
        assertEquals("补卡", text(page, R.id.tv_target_day_submit));
        tap(page, R.id.tv_target_day_submit);
        assertEquals("补卡成功", latestToast());
        assertEquals("已打卡", text(page, R.id.tv_target_day_submit));
        // The make-up alone brings the day count to 1.
        assertEquals("1", text(page, R.id.tv_target_day_day_count));
        tap(page, R.id.iv_target_day_change);
        assertEquals("早睡打卡", text(page, R.id.tv_target_day_title));
        assertEquals("20:00-23:59", text(page, R.id.tv_target_day_time));
        assertEquals("打卡", text(page, R.id.tv_target_day_submit));
        tap(page, R.id.tv_target_day_submit);
        assertEquals("打卡成功", latestToast());
        // After the sleep clock-in, the page is back on the rise card, so a second switch is
        // needed to see the sleep card's label.
        assertEquals("早起打卡", text(page, R.id.tv_target_day_title));
        tap(page, R.id.iv_target_day_change);
        assertEquals("已打卡", text(page, R.id.tv_target_day_submit));
        tap(page, R.id.tv_target_day_submit);
        assertEquals("已打卡", latestToast());
    }

    /** With no entries loaded (the network is down), taps do nothing (a fixed fault). */
    @Test
    public void tapsWithNoEntriesLoadedAreIgnored() {
        // The server is stopped before start, so nothing loads; both taps must leave the submit
        // label at 打卡.
        server.stop();
        DailyMealActivity page = start(DailyMealActivity.class);
        tap(page, R.id.iv_target_day_change);
        tap(page, R.id.tv_target_day_submit);
        assertEquals("打卡", text(page, R.id.tv_target_day_submit));
    }

    @Test
    public void refusedClockInShowsWhy() {
        DailyMealActivity page = start(DailyMealActivity.class);
        tap(page, R.id.iv_target_day_change);
        // This click is not followed by settle, so both submits go out before anything settles.
        // showedToast looks through every toast shown, not only the latest, so 今日已打卡 is found
        // whichever order the toasts came in.
        page.findViewById(R.id.tv_target_day_submit).performClick();
        tap(page, R.id.tv_target_day_submit);
        assertTrue(ShadowToast.showedToast("今日已打卡"));
    }
}
