/*
 * Clocks in meals on EveryMealActivity with now() fixed at 12:30: breakfast's slot has passed,
 * lunch's slot holds that time, and dinner's has not begun. The three meal tabs each set the time
 * text and the submit label when selected. Submit makes up a missed meal, clocks in the open one,
 * or toasts a refusal for a meal not yet due.
 */
package com.valtalia.sky.goal;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.valtalia.sky.R;
import com.valtalia.sky.ui.activity.EveryMealActivity;

import java.time.LocalDateTime;

import org.junit.Test;

/** Three-meals clock-in at 12:30: breakfast missed (make-up allowed), lunch open, dinner not yet. */
public class MealClockTest extends ClockTestBase {

    @Override
    protected LocalDateTime now() {
        return LocalDateTime.of(2026, 12, 18, 12, 30);
    }

    private static ViewGroup tabs(EveryMealActivity page) {
        return page.findViewById(R.id.ll_target_meal_container);
    }

    private static void submit(EveryMealActivity page) {
        page.findViewById(R.id.tv_target_meal_submit).performClick();
        settle();
    }

    @Test
    public void makesUpBreakfastAndClocksInLunch() {
        // The page opens on breakfast, which is missed, so the button offers 补卡.
        EveryMealActivity page = start(EveryMealActivity.class);
        assertEquals("每天三餐", text(page, R.id.tv_title_text));
        assertEquals("早餐06:00-09:59", text(page, R.id.tv_target_meal_time));
        assertEquals("补卡", text(page, R.id.tv_target_meal_submit));
        // The make-up succeeds, and the button then reads 已打卡.
        submit(page);
        assertEquals("补卡成功", latestToast());
        assertEquals("已打卡", text(page, R.id.tv_target_meal_submit));
        assertEquals(3, tabs(page).getChildCount());
        // Selecting the lunch tab shows its slot, and since lunch is open the button reads 午餐.
        tabs(page).getChildAt(1).performClick();
        assertEquals("午餐11:00-13:59", text(page, R.id.tv_target_meal_time));
        assertEquals("午餐", text(page, R.id.tv_target_meal_submit));
        submit(page);
        assertEquals("打卡成功", latestToast());
        // Selecting lunch again redraws the button as 已打卡.
        tabs(page).getChildAt(1).performClick();
        assertEquals("已打卡", text(page, R.id.tv_target_meal_submit));
    }

    /** With no meals loaded (the network is down), a submit does nothing (a fixed fault). */
    @Test
    public void submitWithNoMealsLoadedIsIgnored() {
        // With the server stopped, no meals load, and submit leaves the button at 打卡.
        server.stop();
        EveryMealActivity page = start(EveryMealActivity.class);
        submit(page);
        assertEquals("打卡", text(page, R.id.tv_target_meal_submit));
    }

    @Test
    public void tabsShowEachStatusAndDinnerIsNotYet() {
        EveryMealActivity page = start(EveryMealActivity.class);
        // Expected tab images in order: missed breakfast, open lunch, not-yet dinner.
        int[] images = {R.mipmap.image_meal_0, R.mipmap.image_meal_1, R.mipmap.image_meal_3};
        for (int i = 0; i < 3; i++) {
            assertEquals(images[i], image((ImageView) ((ViewGroup) ((ViewGroup) tabs(page).getChildAt(i)).getChildAt(0)).getChildAt(0)));
        }
        tabs(page).getChildAt(2).performClick();
        // The button text 打卡时间未到 differs from the toast 未到打卡时间 asserted below.
        assertEquals("打卡时间未到", text(page, R.id.tv_target_meal_submit));
        submit(page);
        assertEquals("未到打卡时间", latestToast());
    }
}
