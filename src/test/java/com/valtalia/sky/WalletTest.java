/*
 * Drives MainActivity's wallet tab under Robolectric against the test server. Opening the tab
 * signs in on its own, and the tests then read back the streak day, the seven coin images, the
 * gold balance and the reward popup. In the task list, an unfinished task's button starts another
 * activity, while a finished task's button claims gold through a popup and refuses a second claim.
 * The last test rebuilds the server on a DayClock and moves that clock one day at a time,
 * reopening the tab on each day of a 7-day streak.
 */
package com.valtalia.sky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.valtalia.sky.api.ApiFactory;
import com.valtalia.sky.api.RequestApi;
import com.valtalia.sky.ui.activity.FillCodeActivity;
import com.valtalia.sky.ui.activity.LoginActivity;
import com.valtalia.sky.ui.activity.ShareFriendActivity;
import com.valtalia.sky.ui.activity.WithDrawMoneyActivity;

import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The 钱包 tab's gold, its automatic 7-day sign-in and the task list's go / claim buttons (MoneyPop). */
public class WalletTest extends TabTestBase {
    /**
     * Coin image ids in streak order, so COINS[c] is the coin for day c + 1.
     */
    private static final int[] COINS = {R.id.iv_sign_in_image_1, R.id.iv_sign_in_image_2, R.id.iv_sign_in_image_3,
            R.id.iv_sign_in_image_4, R.id.iv_sign_in_image_5, R.id.iv_sign_in_image_6, R.id.iv_sign_in_image_7};

    private static MainActivity openWallet() {
        return openTab(R.id.main_tab_wallet).get();
    }

    /**
     * Gives the bound row view at that position in the task list; callers read its title, gold and
     * status button from it.
     */
    private static View task(MainActivity main, int position) {
        return row((RecyclerView) main.findViewById(R.id.rl_task_info), position);
    }

    /**
     * Clicks the task's status button, then settles so the reply, popup or started activity is in
     * place before any assert.
     */
    private static void tap(MainActivity main, int task) {
        task(main, task).findViewById(R.id.btn_status).performClick();
        settle();
    }

    @Test
    public void signsInShowsGoldAndGoesToOrClaimsTasks() {
        register();
        // Records one withdrawal before the tab opens, which turns the 首次提现 task at position 2
        // into a finished, claimable task (title 1/1, 去领取).
        ApiFactory.getArticleApi().commitWithDrawInfo(RequestApi.commitWithCode("w_30")).toBlocking().first();
        MainActivity main = openWallet();

        // No sign-in is requested here: the toast, day 1 and the 10.0 gold popup all come from the
        // sign-in done when the tab opens.
        assertTrue(ShadowToast.showedToast("签到成功"));
        assertEquals("1", text(main, R.id.tv_second_sign_day));
        View pop = latestPopup().getContentView();
        assertEquals("恭喜你获得10.0金币", text(pop, R.id.tv_total_gold));
        assertEquals("10.0", text(main, R.id.tv_totalMoney));
        // The asserts imply 10000 gold per yuan: 10.0 gold shows as ≈0.001元, and 210 gold below
        // shows as ≈0.021元.
        assertEquals("≈0.001元", text(main, R.id.tv_real_total_money));

        assertEquals(5, ((RecyclerView) main.findViewById(R.id.rl_task_info)).getAdapter().getItemCount());
        assertEquals("填写邀请码(0/1)", text(task(main, 0), R.id.tv_task_title));
        assertEquals("+500金币", text(task(main, 0), R.id.tv_tyask_gold_value));
        assertEquals("去完成", text(task(main, 0), R.id.btn_status));
        // 去完成 on an unfinished task opens its page instead of claiming anything.
        tap(main, 0);
        follow(main, FillCodeActivity.class);

        assertEquals("首次提现(1/1)", text(task(main, 2), R.id.tv_task_title));
        assertEquals("去领取", text(task(main, 2), R.id.btn_status));
        tap(main, 2);
        pop = latestPopup().getContentView();
        assertEquals("恭喜你获得200金币", text(pop, R.id.tv_total_gold));
        // The popup's total is the 10 gold from sign-in plus the 200 just claimed, which gives
        // 210.0.
        assertEquals("210.0金币", text(pop, R.id.tv_pop_achieve_title));
        assertEquals("≈0.021元", text(pop, R.id.tv_pop_achieve_content));
        assertEquals("已领取", text(task(main, 2), R.id.btn_status));
        // A second tap on the claimed task gives only the refusal toast.
        tap(main, 2);
        assertEquals("已领取,请勿重复领取", latestToast());
    }

    /** Each unfinished task's button opens its page; the video task only says so. */
    @Test
    public void goButtonOpensEachTasksPage() {
        register();
        MainActivity main = openWallet();
        // Expected page for tasks 0 to 3, in list order; task 4, the video task, starts no
        // activity.
        Class<?>[] pages = {FillCodeActivity.class, ShareFriendActivity.class, WithDrawMoneyActivity.class, LoginActivity.class};
        for (int i = 0; i < pages.length; i++) {
            tap(main, i);
            assertEquals(pages[i].getName(), next(main));
        }
        tap(main, 4);
        assertEquals("看视频", latestToast());
    }

    /** MoneyPop: its button closes it at once; the close text works only after the 4 s countdown. */
    @Test
    public void rewardPopupClosesByButtonOrAfterCountdown() {
        register();
        // After this binding and the withdrawal below, task 3 also reads 去领取 and pays 300 gold.
        bindWechat("wallet");
        ApiFactory.getArticleApi().commitWithDrawInfo(RequestApi.commitWithCode("w_30")).toBlocking().first();
        MainActivity main = openWallet();
        tap(main, 2);
        PopupWindow first = latestPopup();
        // The achieve button closes the popup at once, without waiting for the countdown.
        first.getContentView().findViewById(R.id.tv_pop_achieve_button).performClick();
        assertFalse(first.isShowing());

        assertEquals("去领取", text(task(main, 3), R.id.btn_status));
        tap(main, 3);
        PopupWindow second = latestPopup();
        assertEquals("恭喜你获得300金币", text(second.getContentView(), R.id.tv_total_gold));
        View close = second.getContentView().findViewById(R.id.tv_pop_achieve_close);
        // The close text stays disabled while the countdown runs.
        assertFalse(close.isEnabled());
        // Moves the looper clock on 4 s, past the countdown; only then is the close text enabled
        // and reads 点击关闭.
        idleFor(4_000);
        assertTrue(close.isEnabled());
        assertEquals("点击关闭", text(second.getContentView(), R.id.tv_pop_achieve_close));
        close.performClick();
        assertFalse(second.isShowing());
    }

    /** Day n of a streak lights the first n coins, shows n and pops that day's bonus; a signed day is not signed again. */
    @Test
    public void signInRowForEachStreakLength() {
        // The clock starts at the test's now() in ZONE, and a server built on it takes its days
        // from this clock, so the test can move the day without waiting.
        DayClock clock = new DayClock(now().atZone(ZONE).toInstant());
        server.stop();
        server = new StandInServer(clock);
        server.start();
        // Points the app at the new server's address, so the app's later requests reach the new
        // server and not the stopped one.
        System.setProperty("sky.baseUrl", server.baseUrl());
        register();
        // Bonus for each streak day, indexed by day - 1: for example, day 7 gives 100.
        int[] gold = {10, 20, 30, 40, 50, 60, 100};
        for (int day = 1; day <= 7; day++) {
            MainActivity main = openWallet();
            assertEquals("" + day, text(main, R.id.tv_second_sign_day));
            for (int c = 0; c < 7; c++) {
                // Coins 1 to day are lit and the rest are not; on day 3, c = 0, 1 and 2 are recive
                // and c = 3 to 6 are unrecive.
                assertEquals("day " + day + " coin " + (c + 1), c < day ? R.mipmap.icon_sign_coin_recive
                        : R.mipmap.icon_sign_coin_unrecive, image(main, COINS[c]));
            }
            assertEquals("恭喜你获得" + gold[day - 1] + ".0金币", text(latestPopup().getContentView(), R.id.tv_total_gold));
            // Reopening the tab on the same day must not sign in again: no toast, latestPopup is
            // still the same instance, and the row still shows 3.
            if (day == 3) {
                ShadowToast.reset();
                PopupWindow pop = latestPopup();
                main = openWallet();
                assertEquals(0, ShadowToast.shownToastCount());
                assertTrue(pop == latestPopup());
                assertEquals("3", text(main, R.id.tv_second_sign_day));
                assertEquals(R.mipmap.icon_sign_coin_recive, image(main, COINS[2]));
                assertEquals(R.mipmap.icon_sign_coin_unrecive, image(main, COINS[3]));
            }
            // Moves the clock one day on, so the next openWallet signs in for the next streak day.
            clock.now = clock.now.plus(Duration.ofDays(1));
        }
    }

    /** A clock whose day the test moves on. */
    private static final class DayClock extends Clock {
        /**
         * Mutable and read by instant(); the test assigns it directly to advance the day.
         */
        Instant now;

        DayClock(Instant now) {
            this.now = now;
        }

        @Override
        public ZoneId getZone() {
            // The zone is always ZONE, matching the zone the test used to build the start instant.
            return ZONE;
        }

        @Override
        public Clock withZone(ZoneId zone) {
            // Ignores the requested zone and returns this same clock, so any derived clock still
            // follows the test's now.
            return this;
        }

        @Override
        public Instant instant() {
            // Time stands still between the test's steps: every reading gives now until the test
            // moves it.
            return now;
        }
    }
}
