/*
 * Drives the invite-code screens through the app's API layer in two tests. The first reaches
 * FillCodeActivity through the wallet tab's first task row and submits a blank code, the user's
 * own code, an unknown code and then a second phone's code, reading each outcome from the latest
 * toast. The second answers a WeChat login, then follows the Me tab to ShareFriendActivity and
 * ShareImageActivity to check that the stored invite code is shown, copied and printed on the
 * share card. friendsCode supplies a code from a different device, and submit clears the toast
 * record before each entry so that an accepted code shows up as no toast at all.
 */
package com.valtalia.sky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.valtalia.sky.api.ApiFactory;
import com.valtalia.sky.api.CustomBody;
import com.valtalia.sky.api.RequestApi;
import com.valtalia.sky.bean.moudel.RegistInfo;
import com.valtalia.sky.bean.moudel.UserInfo;
import com.valtalia.sky.sp.SPUtils;
import com.valtalia.sky.ui.activity.FillCodeActivity;
import com.valtalia.sky.ui.activity.LoginActivity;
import com.valtalia.sky.ui.activity.ShareFriendActivity;
import com.valtalia.sky.ui.activity.ShareImageActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Filling in a friend's invite code, and the own invite code with its share card. */
public class InviteTest extends AppTestBase {

    /** Another phone with the app: registers as its own guest user and gives that user's invite code. */
    private static String friendsCode() {
        // Starts from the body the app itself registers with, then changes the hardware code and
        // empties the custom key so the request does not carry the test device's identity.
        CustomBody body = RequestApi.getResgisterBody();
        body.b.hardwareCode = "friends-phone";
        body.b.customKey = "";
        // Calls the API synchronously through toBlocking().first() and takes the first data
        // element, so the reply must hold at least one entry.
        return RegistInfo.getBean(ApiFactory.getArticleApi().getRegistInfo(body).toBlocking().first().getData().get(0)).inviteCode;
    }

    private static void submit(FillCodeActivity fill, String code) {
        // Cleared first so that a submission raising no toast leaves getLatestToast null instead
        // of the previous refusal; the friend's-code step checks exactly that.
        ShadowToast.reset();
        ((EditText) fill.findViewById(R.id.et_fill_code)).setText(code);
        fill.findViewById(R.id.btn_fill_code).performClick();
        settle();
    }

    @Test
    public void fillInCode_refusalsShowTheMsg_friendsCodeBinds() {
        MainActivity main = FirstRunTest.firstRun();
        main.findViewById(R.id.main_tab_wallet).performClick();
        // The adapter is not yet set when the tab is clicked, so row 0 can only be read after this
        // wait.
        idleUntil(() -> ((RecyclerView) main.findViewById(R.id.rl_task_info)).getAdapter() != null);
        View fillTask = row(main.findViewById(R.id.rl_task_info), 0);
        // The first task row must be the fill-invite-code task; its status button is what opens
        // FillCodeActivity.
        assertTrue(text(fillTask, R.id.tv_task_title).startsWith("填写邀请码"));
        fillTask.findViewById(R.id.btn_status).performClick();
        FillCodeActivity fill = follow(main, FillCodeActivity.class);
        assertEquals("填写邀请码", text(fill, R.id.tv_title_text));

        // The own code comes from the same getUserInfo call the app uses, so the own-code refusal
        // is checked against the real value.
        String own = UserInfo.getBean(ApiFactory.getArticleApi().getUserInfo(RequestApi.getResgisterBody())
                .toBlocking().first().getData().get(0)).inviteCode;
        // Two spaces must give the same refusal as empty input, so the screen has to treat
        // whitespace-only text as no code.
        submit(fill, "  ");
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        submit(fill, own);
        assertEquals("不能填写自己的邀请码", ShadowToast.getTextOfLatestToast());
        submit(fill, "NOSUCH");
        assertEquals("邀请码不存在", ShadowToast.getTextOfLatestToast());

        // A valid code gives no toast and leaves the screen open; the binding can only be seen
        // through the next submission's refusal.
        submit(fill, friendsCode());
        assertNull(ShadowToast.getLatestToast());
        assertFalse(fill.isFinishing());
        // Bound now: a second code is refused.
        submit(fill, friendsCode());
        assertEquals("您已经填写过邀请码了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteCodeIsShownCopiedAndPutOnTheShareCard() {
        MainActivity main = FirstRunTest.firstRun();
        // The login runs on its own LoginActivity while the first-run MainActivity stays alive; an
        // OK answer with an auth code finishes it and stores the bound user's invite code.
        LoginActivity login = start(LoginActivity.class);
        try {
            LoginTest.answer(BaseResp.ErrCode.ERR_OK, "auth-code-invite");
            idleUntil(login::isFinishing);
        } finally {
            // Unregistered in finally because the screen is never destroyed, so it would otherwise
            // keep receiving later tests' events even when the wait above fails.
            EventBus.getDefault().unregister(login);
        }
        String code = SPUtils.getString("inviteCode", "");
        // An empty code would let the later equality checks pass against empty views.
        assertNotEquals("", code);

        main.findViewById(R.id.main_tab_me).performClick();
        settle();
        main.findViewById(R.id.ll_invate_friend).performClick();
        ShareFriendActivity share = follow(main, ShareFriendActivity.class);
        assertEquals(code, text(share, R.id.tv_invate_code));
        share.findViewById(R.id.tv_invate_code_copy).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first clip item must hold exactly the code, without the prefix the share card adds.
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        share.findViewById(R.id.iv_share).performClick();
        ShareImageActivity card = follow(share, ShareImageActivity.class);
        // The card text is the prefix followed directly by the code, with no space between them.
        assertEquals("我的邀请码:" + code, text(card, R.id.tv_share_image_text));
        ImageView qr = card.findViewById(R.id.iv_share_image_code);
        // The QR picture from the shareUrl fills its 100dp slot; the placeholder icon is smaller.
        idleUntil(() -> qr.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth() == qr.getWidth());
        assertEquals(qr.getWidth(), ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());
        // The WeChat share row reports that WeChat is not installed, since it is absent under the
        // test host.
        card.findViewById(R.id.ll_share_image_weixin).performClick();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }
}
