/*
 * Walks the home screen through all five tabs and, after each tap, checks three things. The
 * weather layout must be visible only on tab 0, only the chosen fragment may be left unhidden, and
 * only the chosen tab's label may use the blue text colour. TABS and FRAGMENTS are parallel arrays
 * indexed by tab position, and the weather home is a layout rather than a fragment. Fragments are
 * added on first visit, so none exist at the start and four exist once every tab has been seen.
 */
package com.valtalia.sky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valtalia.sky.ui.fragment.MeFragment;
import com.valtalia.sky.ui.fragment.SmallGoalFragment;
import com.valtalia.sky.ui.fragment.TeamFragment;
import com.valtalia.sky.ui.fragment.WalletBagFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The home screen's tabs show one of the weather home and the four fragments at a time. */
public class MainTabsTest extends AppTestBase {
    private static final int[] TABS = {R.id.main_tab_weather, R.id.main_tab_goal, R.id.main_tab_wallet,
            R.id.main_tab_team, R.id.main_tab_me};
    /**
     * Index 0 is null, so on the weather tab no added fragment matches the chosen class and all of
     * them must be hidden.
     */
    private static final Class<?>[] FRAGMENTS = {null, SmallGoalFragment.class, WalletBagFragment.class,
            TeamFragment.class, MeFragment.class};

    private static void tap(MainActivity main, int tab) {
        main.findViewById(TABS[tab]).performClick();
        settle();
    }

    /** The tab fragments added so far (Glide adds a fragment of its own, left out). */
    private static List<Fragment> tabFragments(MainActivity main) {
        List<Fragment> added = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Compares exact runtime classes, so any fragment whose class is not listed in
            // FRAGMENTS, subclasses included, is skipped.
            if (Arrays.asList(FRAGMENTS).contains(f.getClass())) {
                added.add(f);
            }
        }
        return added;
    }

    /** Checks that only the given tab's page is shown and its tab is highlighted. */
    private static void assertShown(MainActivity main, int tab) {
        assertEquals(tab == 0 ? View.VISIBLE : View.GONE, main.findViewById(R.id.main_ll_weather).getVisibility());
        for (Fragment f : tabFragments(main)) {
            // The class name is the failure message; each fragment must be hidden exactly when its
            // class differs from FRAGMENTS[tab].
            assertEquals(f.getClass().getSimpleName(), f.getClass() != FRAGMENTS[tab], f.isHidden());
        }
        for (int i = 0; i < TABS.length; i++) {
            int color = ((TextView) main.findViewById(TABS[i])).getCurrentTextColor();
            // Each label must be blue exactly when it is the chosen one, so a second blue label or
            // an unhighlighted chosen label both fail.
            assertEquals(i == tab, color == main.getResources().getColor(R.color.blue));
        }
    }

    @Test
    public void tabsSwitchBetweenWeatherHomeAndFragments() {
        MainActivity main = FirstRunTest.firstRun();
        assertShown(main, 0);
        // Nothing is added while only the weather home has been shown.
        assertTrue(tabFragments(main).isEmpty());

        tap(main, 1);
        assertShown(main, 1);
        RecyclerView goals = main.findViewById(R.id.rl_meal);
        idleUntil(() -> goals.getAdapter() != null);
        // The goals list must hold four items once its adapter has been set.
        assertEquals(4, goals.getAdapter().getItemCount());

        tap(main, 2);
        assertShown(main, 2);
        RecyclerView tasks = main.findViewById(R.id.rl_task_info);
        idleUntil(() -> tasks.getAdapter() != null);
        assertTrue(tasks.getAdapter().getItemCount() > 0);

        tap(main, 3);
        assertShown(main, 3);
        assertTrue(main.findViewById(R.id.btn_share_friend).isShown());

        tap(main, 4);
        assertShown(main, 4);
        idleUntil(() -> text(main, R.id.tv_mine_name).startsWith("游客"));
        // The copy button stays hidden for the guest user that firstRun leaves behind.
        assertFalse(main.findViewById(R.id.tv_mine_copy).isShown());

        tap(main, 0);
        assertShown(main, 0);
        assertNotEquals("", text(main, R.id.main_tv_city));

        // A tab chosen again shows the fragment it added before instead of adding another.
        List<Fragment> added = tabFragments(main);
        // One fragment per fragment tab: four, which is FRAGMENTS without its null entry.
        assertEquals(4, added.size());
        tap(main, 1);
        assertShown(main, 1);
        // Fragment equality is identity, so the list only stays equal if the same objects come
        // back in the same order; a re-added fragment would fail here.
        assertEquals(added, tabFragments(main));
    }
}
