package com.valtalia.sky.goal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.valtalia.sky.R;
import com.valtalia.sky.ui.activity.EyeExprienceActivity;
import com.valtalia.sky.ui.activity.EyeHealthActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * From the eye goal to the exercise, its 15 s countdown and the reward request. The exercise
 * animates without end, so frames are left to the clock (else idling never ends) and time is moved
 * on in small steps, letting frames and the replies queued behind them pass.
 */
public class EyeExerciseTest extends ClockTestBase {

    private static EyeExprienceActivity exercise(Intent intent) {
        ShadowChoreographer.setPaused(true);
        return Robolectric.buildActivity(EyeExprienceActivity.class, intent).setup().get();
    }

    private static void pass(int millis) {
        for (int i = 0; i < millis / 20; i++) {
            idleFor(20);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void countdownEndsInTheRewardAndGoalProgress() {
        row(openGoals(), 2).findViewById(R.id.btn_meal_status).performClick();
        EyeHealthActivity health = follow(main.get(), EyeHealthActivity.class);
        assertEquals("眼保健康", text(health, R.id.tv_title_text));
        health.findViewById(R.id.tv_target_eye_button).performClick();
        EyeExprienceActivity eye = exercise(shadowOf(health).getNextStartedActivity());
        assertEquals("14s", text(eye, R.id.tv_target_eye_practice_countdown));
        pass(5000);
        assertEquals("9s", text(eye, R.id.tv_target_eye_practice_countdown));
        pass(10600);
        assertEquals("完成", text(eye, R.id.tv_target_eye_practice_countdown));
        main.pause().resume();
        pass(600);
        RecyclerView goals = main.get().findViewById(R.id.rl_meal);
        assertEquals("眼保健操(1/3)", text(row(goals, 2), R.id.tv_meal_title));
        eye.findViewById(R.id.tv_target_eye_practice_countdown).performClick();
        assertTrue(eye.isFinishing());
    }

    /** Leaving before the countdown ends stops it, and no reward is asked for (a fixed fault). */
    @Test
    public void leavingBeforeTheEndAsksForNoReward() {
        openGoals();
        ShadowChoreographer.setPaused(true);
        ActivityController<EyeExprienceActivity> eye = Robolectric.buildActivity(EyeExprienceActivity.class).setup();
        pass(5000);
        eye.pause().stop().destroy();
        pass(10600);
        assertEquals("9s", text(eye.get(), R.id.tv_target_eye_practice_countdown));
        RecyclerView goals = backToGoals();
        assertEquals("眼保健操(0/3)", text(row(goals, 2), R.id.tv_meal_title));
    }

    @Test
    public void rewardPastTodaysLimitIsRefused() {
        for (int i = 0; i < 3; i++) {
            eyeReward();
        }
        exercise(new Intent(RuntimeEnvironment.getApplication(), EyeExprienceActivity.class));
        pass(15600);
        assertEquals("今日该奖励已领完，明天再来吧", latestToast());
    }
}
