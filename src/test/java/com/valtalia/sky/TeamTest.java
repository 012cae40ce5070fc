/*
 * Taps through the team tab of a registered user. Withdraw and share open their screens, the
 * WeChat-fill row opens a popup that its close icon dismisses, and the rules screen opens and
 * backs out. The friend-count row opens the invite-friends screen, where the direct-friends list
 * is checked row by row and a row opens the earnings screen. Finally, the two tabs are used to
 * swap which of JustFragment and SpreadFragment is hidden.
 */
package com.valtalia.sky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valtalia.sky.ui.activity.EarnDetailActivity;
import com.valtalia.sky.ui.activity.InvateFriendActivity;
import com.valtalia.sky.ui.activity.PlayRunlesActivity;
import com.valtalia.sky.ui.activity.ShareFriendActivity;
import com.valtalia.sky.ui.activity.WithDrawMoneyActivity;
import com.valtalia.sky.ui.fragment.JustFragment;
import com.valtalia.sky.ui.fragment.SpreadFragment;

import org.junit.Test;

/** The 团队 tab's entries, the play rules and the invite-friends screen with its two tabs. */
public class TeamTest extends TabTestBase {

    @Test
    public void teamEntriesRulesAndInvitedFriends() {
        register();
        MainActivity main = openTab(R.id.main_tab_team).get();
        main.findViewById(R.id.btm_withdraw_money).performClick();
        assertEquals(WithDrawMoneyActivity.class.getName(), next(main));
        main.findViewById(R.id.btn_share_friend).performClick();
        assertEquals(ShareFriendActivity.class.getName(), next(main));
        main.findViewById(R.id.ll_fill_wx).performClick();
        assertTrue(latestPopup().isShowing());
        // The close icon is part of the popup's own content view, not the activity's, so it is
        // looked up there.
        latestPopup().getContentView().findViewById(R.id.iv_close).performClick();
        assertFalse(latestPopup().isShowing());

        main.findViewById(R.id.ll_paly_rules).performClick();
        PlayRunlesActivity rules = follow(main, PlayRunlesActivity.class);
        assertEquals("玩法规则", text(rules, R.id.tv_title_text));
        rules.findViewById(R.id.btn_back).performClick();
        assertTrue(rules.isFinishing());

        main.findViewById(R.id.rl_frined_no).performClick();
        InvateFriendActivity invite = follow(main, InvateFriendActivity.class);
        assertEquals("邀请好友", text(invite, R.id.tv_title_text));
        RecyclerView friends = invite.findViewById(R.id.rl_just_friend);
        // Two direct friends with fixed nicknames; the date text is compared exactly as written,
        // without zero padding.
        assertEquals(2, friends.getAdapter().getItemCount());
        assertEquals("小白菜", text(row(friends, 0), R.id.tv_nick_name));
        assertEquals("2019-4-11", text(row(friends, 0), R.id.tv_date));
        assertEquals("胡萝卜", text(row(friends, 1), R.id.tv_nick_name));
        assertEquals("2019-5-12", text(row(friends, 1), R.id.tv_date));
        // Clicking the second row opens the earnings screen titled for direct-friend income.
        row(friends, 1).performClick();
        assertEquals("直接好友收益统计", text(follow(invite, EarnDetailActivity.class), R.id.tv_title_text));

        JustFragment just = null;
        SpreadFragment spread = null;
        // Both fragments are already added when the screen opens, and the first tab shows
        // JustFragment.
        for (Object f : invite.getSupportFragmentManager().getFragments()) {
            if (f instanceof JustFragment) just = (JustFragment) f;
            if (f instanceof SpreadFragment) spread = (SpreadFragment) f;
        }
        assertTrue(spread.isHidden() && !just.isHidden());
        invite.findViewById(R.id.tv_invate_spread).performClick();
        // settle lets the fragment transaction commit before the hidden flags are read.
        settle();
        assertTrue(just.isHidden() && !spread.isHidden());
        // Beyond the hidden flag, the spread page's view itself must be visible.
        assertEquals(View.VISIBLE, spread.getView().getVisibility());
        invite.findViewById(R.id.tv_invate_just).performClick();
        settle();
        assertTrue(spread.isHidden() && !just.isHidden());
    }
}
