/*
 * Clocks in water drinking on DailyAttendanceActivity with now() fixed at 10:30, so each cup's
 * state follows from its time slot. Tapping a cup selects it and sets the title and the button
 * label. The button clocks in only the open cup; for any other cup it shows that cup's label as a
 * toast.
 */
package com.valtalia.sky.goal;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.valtalia.sky.R;
import com.valtalia.sky.ui.activity.DailyAttendanceActivity;

import java.time.LocalDateTime;

import org.junit.Test;

/** Drink-water clock-in at 10:30: cup 1 (07-09h) missed, cup 2 (09-11h) open, cup 3 on not yet. */
public class DrinkClockTest extends ClockTestBase {

    @Override
    protected LocalDateTime now() {
        return LocalDateTime.of(2026, 12, 18, 10, 30);
    }

    private static ViewGroup cups(DailyAttendanceActivity page) {
        return page.findViewById(R.id.ll_target_drink_container);
    }

    /**
     * The cup image is three levels down: the cup's view, its first child group, then that group's
     * first child.
     */
    private static int cupImage(DailyAttendanceActivity page, int i) {
        return image((ImageView) ((ViewGroup) ((ViewGroup) cups(page).getChildAt(i)).getChildAt(0)).getChildAt(0));
    }

    @Test
    public void clocksInTheOpenCup() {
        DailyAttendanceActivity page = start(DailyAttendanceActivity.class);
        // The page opens with cup 1 selected.
        assertEquals("第1杯水", text(page, R.id.tv_drink_title));
        cups(page).getChildAt(1).performClick();
        assertEquals("第2杯水", text(page, R.id.tv_drink_title));
        assertEquals("喝水打卡", text(page, R.id.btn_cup_clock));
        page.findViewById(R.id.btn_cup_clock).performClick();
        settle();
        assertEquals("打卡成功", latestToast());
        // The row holds eight cups.
        assertEquals(8, cups(page).getChildCount());
        // The clocked-in cup switches to image_cup_2.
        assertEquals(R.mipmap.image_cup_2, cupImage(page, 1));
        cups(page).getChildAt(1).performClick();
        assertEquals("已打卡", text(page, R.id.btn_cup_clock));
        // A second clock-in of the same cup only toasts 已打卡.
        page.findViewById(R.id.btn_cup_clock).performClick();
        assertEquals("已打卡", latestToast());
    }

    /** With no cups loaded (the network is down), a tap does nothing (a fixed fault). */
    @Test
    public void tapWithNoCupsLoadedIsIgnored() {
        // With the server stopped, no cups load, and the button keeps its starting 打卡 text after
        // the tap.
        server.stop();
        DailyAttendanceActivity page = start(DailyAttendanceActivity.class);
        page.findViewById(R.id.btn_cup_clock).performClick();
        assertEquals("打卡", text(page, R.id.btn_cup_clock));
    }

    @Test
    public void missedAndNotYetCupsOnlySaySo() {
        DailyAttendanceActivity page = start(DailyAttendanceActivity.class);
        // Cup 0 is missed and cup 2 is not yet open; images and labels share the same index i.
        int[] cup = {0, 2};
        int[] images = {R.mipmap.image_cup_4, R.mipmap.image_cup_3};
        String[] labels = {"漏打卡", "时间未到"};
        for (int i = 0; i < 2; i++) {
            assertEquals(images[i], cupImage(page, cup[i]));
            cups(page).getChildAt(cup[i]).performClick();
            assertEquals(labels[i], text(page, R.id.btn_cup_clock));
            page.findViewById(R.id.btn_cup_clock).performClick();
            settle();
            assertEquals(labels[i], latestToast());
        }
        // The open cup 1 keeps image_cup_1, unaffected by the taps on the other cups.
        assertEquals(R.mipmap.image_cup_1, cupImage(page, 1));
    }
}
