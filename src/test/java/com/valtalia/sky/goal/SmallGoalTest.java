/*
 * Opens the goal list through openGoals and checks three things. Each of the four rows carries its
 * progress in its title and opens its own clock-in page. A drink clock-in shows up as progress on
 * that row. Three eyeReward calls make the eye-exercise row claimable, and one click claims it.
 */
package com.valtalia.sky.goal;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valtalia.sky.R;
import com.valtalia.sky.ui.activity.DailyAttendanceActivity;
import com.valtalia.sky.ui.activity.DailyMealActivity;
import com.valtalia.sky.ui.activity.EveryMealActivity;
import com.valtalia.sky.ui.activity.EyeHealthActivity;

import org.junit.Test;

/** The 小目标 tab opens each goal's clock-in page, shows progress and claims finished goals. */
public class SmallGoalTest extends ClockTestBase {

    @Test
    public void eachGoalOpensItsClockInPage() {
        RecyclerView list = openGoals();
        assertEquals(4, list.getAdapter().getItemCount());
        // The titles and pages arrays are in row order, so row i must open pages[i].
        String[] titles = {"早睡早起(0/2)", "每天8杯水(0/8)", "眼保健操(0/3)", "按时吃三餐(0/3)"};
        // A generic array of Class cannot be created directly, so a raw Class[] is assigned, which
        // needs this unchecked suppression.
        @SuppressWarnings("unchecked")
        Class<? extends Activity>[] pages = new Class[]{DailyMealActivity.class, DailyAttendanceActivity.class,
                EyeHealthActivity.class, EveryMealActivity.class};
        for (int i = 0; i < 4; i++) {
            View row = row(list, i);
            assertEquals(titles[i], text(row, R.id.tv_meal_title));
            assertEquals("去完成", text(row, R.id.btn_meal_status));
            row.findViewById(R.id.btn_meal_status).performClick();
            follow(main.get(), pages[i]);
        }
    }

    @Test
    public void clockInShowsAsProgressBackOnTheList() {
        // Row 1 is 每天8杯水, whose page is DailyAttendanceActivity.
        row(openGoals(), 1).findViewById(R.id.btn_meal_status).performClick();
        DailyAttendanceActivity drink = follow(main.get(), DailyAttendanceActivity.class);
        // A single btn_cup_clock click is expected to count as 1 of the 8.
        drink.findViewById(R.id.btn_cup_clock).performClick();
        settle();
        assertEquals("每天8杯水(1/8)", text(row(backToGoals(), 1), R.id.tv_meal_title));
    }

    @Test
    public void finishedGoalIsClaimedOnce() {
        // Three eyeReward calls reach 眼保健操's goal of 3, which is row 2.
        for (int i = 0; i < 3; i++) {
            eyeReward();
        }
        View row = row(openGoals(), 2);
        assertEquals("眼保健操(3/3)", text(row, R.id.tv_meal_title));
        assertEquals("可领取", text(row, R.id.btn_meal_status));
        row.findViewById(R.id.btn_meal_status).performClick();
        settle();
        // Row 2 is read again from the main activity's rl_meal list after the claim, instead of
        // reusing the row view held from before it.
        assertEquals("已领取", text(row(main.get().findViewById(R.id.rl_meal), 2), R.id.btn_meal_status));
    }
}
