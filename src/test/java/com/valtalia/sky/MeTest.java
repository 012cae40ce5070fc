/*
 * Checks the Me tab for a WeChat-bound user and for a guest, what happens to replies after the
 * home screen is destroyed, and the about screen's links. The bound case registers, binds through
 * bindWechat and opens the tab. It then compares the profile, balances and copied code with the
 * UserInfo the API returned, and taps each entry to read the started screen's class. The guest
 * case reads the same user without binding and expects each of four profile entries to start
 * LoginActivity. The about case follows each link into WebViewActivity and checks its title and
 * loaded address before going back.
 */
package com.valtalia.sky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.valtalia.sky.api.ApiFactory;
import com.valtalia.sky.api.RequestApi;
import com.valtalia.sky.bean.moudel.UserInfo;
import com.valtalia.sky.ui.activity.FillCodeActivity;
import com.valtalia.sky.ui.activity.LoginActivity;
import com.valtalia.sky.ui.activity.RequestActivity;
import com.valtalia.sky.ui.activity.SettingActivity;
import com.valtalia.sky.ui.activity.ShareFriendActivity;
import com.valtalia.sky.ui.activity.SuggestionActivity;
import com.valtalia.sky.ui.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The 我的 tab, the about screen and web pages. */
public class MeTest extends TabTestBase {

    @Test
    public void showsProfileAndBalancesCopiesInviteCodeAndOpensEntries() {
        register();
        // bindWechat returns the user as the API now reports it, so name and code are compared
        // with the server's values rather than constants.
        UserInfo user = bindWechat("me");
        MainActivity main = openTab(R.id.main_tab_me).get();
        assertEquals(user.userName, text(main, R.id.tv_mine_name));
        assertEquals(user.inviteCode, text(main, R.id.tv_mine_id));
        // Expected text for a user just registered and bound: current balance 0.0, total 0.3.
        assertEquals("0.0", text(main, R.id.tv_current_gold));
        assertEquals("0.3", text(main, R.id.tv_total_coin));

        main.findViewById(R.id.tv_mine_copy).performClick();
        // The clipboard is taken from the application context, since the copy was made from the
        // activity.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(user.inviteCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", latestToast());

        // entries and pages are parallel arrays. For a bound user the first two entries both open
        // FillCodeActivity, while the guest test expects them to lead to login.
        int[] entries = {R.id.ll_get_gold, R.id.ll_qr_code, R.id.ll_invate_friend, R.id.ll_complain, R.id.ll_setting};
        Class<?>[] pages = {FillCodeActivity.class, FillCodeActivity.class, ShareFriendActivity.class,
                SuggestionActivity.class, SettingActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            // next takes the queued intent off the shadow's queue, so each click is checked
            // against exactly the intent it produced.
            assertEquals(pages[i].getName(), next(main));
        }
        main.findViewById(R.id.ll_mine_tag_2).performClick();
        assertEquals("客服", text(follow(main, WebViewActivity.class), R.id.tv_title_text));
        // A bound user's avatar leads nowhere.
        main.findViewById(R.id.iv_mine_avatar).performClick();
        // Null means nothing new was queued after the earlier intents were taken.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Before WeChat binding the code and copy are hidden and the name, avatar and code entries lead to login. */
    @Test
    public void guestIsSentToLogin() {
        register();
        // Read without binding, so userName is the guest name the tab has to show.
        UserInfo user = UserInfo.getBean(ApiFactory.getArticleApi().getUserInfo(RequestApi.getResgisterBody())
                .toBlocking().first().getData().get(0));
        MainActivity main = openTab(R.id.main_tab_me).get();
        assertEquals(user.userName, text(main, R.id.tv_mine_name));
        assertTrue(user.userName.startsWith("游客"));
        // GONE rather than INVISIBLE, so for a guest the code and copy views take no space at all.
        assertEquals(View.GONE, main.findViewById(R.id.tv_mine_id).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_mine_copy).getVisibility());
        // Each of these four clicks must start LoginActivity, and each intent is consumed before
        // the next click.
        for (int id : new int[]{R.id.tv_mine_name, R.id.iv_mine_avatar, R.id.ll_get_gold, R.id.ll_qr_code}) {
            main.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), next(main));
        }
    }

    /** Replies that come after the home screen has gone no longer reach its Me tab (a fixed fault). */
    @Test
    public void repliesAfterLeavingReachNoTab() {
        register();
        // Built through a controller so the activity can be paused, stopped and destroyed right
        // after the tab click, before settle lets replies arrive.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        main.get().findViewById(R.id.main_tab_me).performClick();
        main.pause().stop().destroy();
        settle();
        // Counts entries logged under the sky tag once the late replies were delivered; any entry
        // fails the test.
        assertEquals(0, ShadowLog.getLogsForTag("sky").size());
    }

    @Test
    public void aboutOpensComplaintServiceAndAgreements() {
        SettingActivity about = start(SettingActivity.class);
        assertEquals("关于我们", text(about, R.id.tv_title_text));
        about.findViewById(R.id.ll_about_1).performClick();
        Intent complaint = shadowOf(about).getNextStartedActivity();
        assertEquals(RequestActivity.class.getName(), complaint.getComponent().getClassName());
        // The complaint entry must pass type 1. Since 0 is the default read back when the extra is
        // absent, a missing extra fails.
        assertEquals(1, complaint.getIntExtra("type", 0));

        int[] links = {R.id.ll_about_2, R.id.tv_about_agreement_1, R.id.tv_about_agreement_2};
        String[] titles = {"客服", "用户协议", "隐私条款"};
        // titles and urls run parallel to links; the shadow WebView records the last address
        // passed to loadUrl.
        String[] urls = {"http://s.zhimakf.com/s/YOUR_CHAT_ID", "http://www.app-vendor.example/userAgreement.html",
                "http://www.app-vendor.example/appPrivacy.html"};
        for (int i = 0; i < links.length; i++) {
            about.findViewById(links[i]).performClick();
            WebViewActivity page = follow(about, WebViewActivity.class);
            assertEquals(titles[i], text(page, R.id.tv_title_text));
            assertEquals(urls[i], shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
            page.findViewById(R.id.btn_back).performClick();
            // Each web page's back button must finish it before the next link is tried.
            assertTrue(page.isFinishing());
        }
        about.findViewById(R.id.btn_back).performClick();
        assertTrue(about.isFinishing());
    }
}
