package com.valtalia.sky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.CheckBox;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.valtalia.sky.sp.SPUtils;
import com.valtalia.sky.ui.activity.LoginActivity;
import com.valtalia.sky.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** WeChat login. WeChat itself is not installed here, so the tests give its answer to WXEntryActivity. */
public class LoginTest extends AppTestBase {
    private LoginActivity login;

    @After
    public void leaveEventBus() {
        // The screen is not destroyed by the test host, so it would still hear the next test's events.
        if (login != null && EventBus.getDefault().isRegistered(login)) {
            EventBus.getDefault().unregister(login);
        }
    }

    /** WeChat's part: hands its answer to the app's entry screen, as WeChat would after the auth page. */
    static WXEntryActivity answer(int errCode, String code) {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        settle();
        return entry;
    }

    @Test
    public void weChatLoginNeedsConsent_thenExchangesTheCodeForTheUser() {
        MainActivity main = FirstRunTest.firstRun();
        String guest = SPUtils.getString("customKey", "");
        main.findViewById(R.id.main_tab_me).performClick();
        idleUntil(() -> text(main, R.id.tv_mine_name).startsWith("游客"));
        main.findViewById(R.id.tv_mine_name).performClick();
        login = follow(main, LoginActivity.class);

        login.findViewById(R.id.rl_wechat).performClick();
        assertEquals("未阅读协议", latestToast());
        assertNull(ShadowDialog.getLatestDialog());
        ((CheckBox) login.findViewById(R.id.cb_login_agreement)).setChecked(true);
        login.findViewById(R.id.rl_wechat).performClick();
        assertEquals("未安装微信", latestToast());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        assertFalse(loading.isShowing());

        answer(BaseResp.ErrCode.ERR_OK, "auth-code-1");
        idleUntil(login::isFinishing);
        assertTrue(login.isFinishing());
        assertEquals("the guest user is the one bound", guest, SPUtils.getString("customKey", ""));
        assertTrue(SPUtils.getString("openId", "").startsWith("wx_"));
        assertTrue(SPUtils.getString("userName", "").startsWith("微信用户"));
        assertNotEquals("", SPUtils.getString("inviteCode", ""));

        // Back on the Me tab, the bound user shows the invite code the login stored.
        main.findViewById(R.id.main_tab_weather).performClick();
        main.findViewById(R.id.main_tab_me).performClick();
        idleUntil(() -> text(main, R.id.tv_mine_name).startsWith("微信用户"));
        assertEquals(SPUtils.getString("inviteCode", ""), text(main, R.id.tv_mine_id));
        assertTrue(main.findViewById(R.id.tv_mine_copy).isShown());
    }

    @Test
    public void cancelledDeniedFailedOrRefusedAuthLeavesTheScreenOpen() {
        login = start(LoginActivity.class);
        answer(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        answer(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        answer(BaseResp.ErrCode.ERR_SENT_FAILED, "auth-code-2");
        assertFalse(login.isFinishing());
        assertNull(ShadowToast.getLatestToast());
        assertEquals("", SPUtils.getString("customKey", ""));

        // WeChat said yes but gave no code: the stand-in refuses, its msg is shown and the loading
        // shown when WeChat opened is hidden (a fixed fault).
        login.showLoading();
        answer(BaseResp.ErrCode.ERR_OK, "");
        idleUntil(() -> latestToast() != null);
        assertEquals("微信授权失败，请重试", latestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
        assertEquals("", SPUtils.getString("customKey", ""));
    }
}
