/*
 * Exercises WithDrawMoneyActivity's option grid and WithDrawRecordActivity. One adapter mixes a
 * full-width header, option cells one span wide, and full-width detail rows after each group of
 * three options, and the GridLayoutManager's span lookup gives each item 3 or 1. Selecting an
 * option shows the detail row under its own group and hides the others. Submitting the selected
 * option leaves the 我的 tab showing 0.0 coins, and the header's link opens the record list. The
 * last test calls the private updateData by reflection to check how a short last line is padded.
 */
package com.valtalia.sky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valtalia.sky.adapter.WithdrawAdapter;
import com.valtalia.sky.bean.WithdrawItemBean;
import com.valtalia.sky.ui.activity.WithDrawMoneyActivity;
import com.valtalia.sky.ui.activity.WithDrawRecordActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** The withdraw screen from the 我的 tab: options, detail row, submit, record screen. */
public class WithdrawTest extends TabTestBase {

    /**
     * The grid holds every kind of item: the header, options, blanks and detail rows.
     */
    private static RecyclerView grid(WithDrawMoneyActivity w) {
        return w.findViewById(R.id.rv_withdraw_submit);
    }

    /**
     * Visibility of one child view of the row at that position.
     */
    private static int visibility(RecyclerView grid, int position, int id) {
        return row(grid, position).findViewById(id).getVisibility();
    }

    @Test
    public void submitsOptionOnceAndShowsRecords() {
        register();
        ActivityController<MainActivity> main = openTab(R.id.main_tab_me);
        main.get().findViewById(R.id.ll_weather_withdraw).performClick();
        WithDrawMoneyActivity w = follow(main.get(), WithDrawMoneyActivity.class);
        assertEquals("提现", text(w, R.id.tv_title_text));
        RecyclerView grid = grid(w);
        // Row 0 is the header, not an option.
        assertEquals("0.3元", text(row(grid, 0), R.id.tv_gold_value));
        assertEquals("游戏提现", text(row(grid, 0), R.id.tv_total_cost));
        // Row 1 is the first option, selected on open, so its tick is visible.
        View first = row(grid, 1);
        assertEquals("0.3元", text(first, R.id.tv_item_withdraw_list_amount));
        assertEquals("新人专享", text(first, R.id.tv_item_withdraw_list_top_tag));
        assertEquals("限一次", text(first, R.id.tv_item_withdraw_list_bottom_tag));
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_item_withdraw_list_choose).getVisibility());
        // Rows 5 to 7 are the second group, so row 7 is the sixth option.
        assertEquals("100元", text(row(grid, 7), R.id.tv_item_withdraw_list_amount));

        // The submit button sits in row 9, the full-width item after the last detail row, and
        // submits the selected option, the first one.
        row(grid, 9).findViewById(R.id.tv_withdraw_submit).performClick();
        settle();
        // Pausing and resuming MainActivity makes the 我的 tab show the balance after the submit.
        main.pause().resume();
        settle();
        assertEquals("0.0", text(main.get(), R.id.tv_total_coin));

        // The record link is in the header row.
        row(grid, 0).findViewById(R.id.tv_withdra_record).performClick();
        WithDrawRecordActivity records = follow(w, WithDrawRecordActivity.class);
        assertEquals("提现记录", text(records, R.id.tv_title_text));
        RecyclerView list = records.findViewById(R.id.rv_withdraw_submit_record);
        // The record list has three entries, with the first and last using different pay methods.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("支付宝支付", text(row(list, 0), R.id.tv_pay_method));
        assertEquals("2020-4-13 19:45", text(row(list, 0), R.id.tv_record_date));
        assertEquals("微信支付", text(row(list, 2), R.id.tv_pay_method));
    }

    /** A full-width detail row follows each three options; it shows the selected option's progress, for its own group only. */
    @Test
    public void detailRowFollowsSelectedOptionsGroup() {
        register();
        WithDrawMoneyActivity w = start(WithDrawMoneyActivity.class);
        RecyclerView grid = grid(w);
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup();
        // Span per position: 3 for the header at 0, 1 for each option, 3 for the detail rows at 4
        // and 8, and 3 for the last item at 9. Three 1-span options fill one grid line.
        int[] expected = {3, 1, 1, 1, 3, 1, 1, 1, 3, 3};
        assertEquals(expected.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals("span of " + i, expected[i], spans.getSpanSize(i));
        }
        int detail = R.id.ll_item_withdraw_list_2_container;
        // 0.3元 (selected first) has no progress, so no detail row shows.
        assertEquals(View.GONE, visibility(grid, 4, detail));
        // Row 8, the second group's detail row, is hidden as well.
        assertEquals(View.GONE, visibility(grid, 8, detail));

        // Row 2, the second option, takes the tick from row 1 and opens the first group's detail
        // row at 4.
        row(grid, 2).performClick();
        assertEquals(View.VISIBLE, visibility(grid, 2, R.id.iv_item_withdraw_list_choose));
        assertEquals(View.INVISIBLE, visibility(grid, 1, R.id.iv_item_withdraw_list_choose));
        View row = row(grid, 4);
        assertEquals(View.VISIBLE, row.findViewById(detail).getVisibility());
        assertEquals("连续签到2天可提现，每个账号仅限一次", text(row, R.id.tv_item_withdraw_list_2_tips));
        // The detail row shows progress 0 against the 2-day goal.
        assertEquals("0", text(row, R.id.tv_item_withdraw_list_2_progress));
        assertEquals("/2天", text(row, R.id.tv_item_withdraw_list_2_max));
        assertEquals("去签到", text(row, R.id.tv_item_withdraw_list_2_button));
        assertEquals(View.GONE, visibility(grid, 8, detail));
        // In this screen, 去签到 starts no activity.
        row.findViewById(R.id.tv_item_withdraw_list_2_button).performClick();
        assertNull(shadowOf(w).getNextStartedActivity());

        // Row 5 is the first option of the second group, so row 4 closes and row 8 opens with a
        // 7-day goal.
        row(grid, 5).performClick();
        assertEquals(View.GONE, visibility(grid, 4, detail));
        assertEquals(View.VISIBLE, visibility(grid, 8, detail));
        assertEquals("/7天", text(row(grid, 8), R.id.tv_item_withdraw_list_2_max));
        // The detail row itself can't be selected.
        row(grid, 8).performClick();
        // getSelectPosition counts items in the adapter's data, which leaves out the header, so
        // row 5 is 4. Clicking the detail row leaves it at 4.
        assertEquals(4, ((WithdrawAdapter) grid.getAdapter()).getSelectPosition());
    }

    /** Fewer options than a full last row: blanks fill it (not selectable), then a closing detail row. */
    @Test
    public void lastRowIsFilledWithBlanks() throws Exception {
        register();
        WithDrawMoneyActivity w = start(WithDrawMoneyActivity.class);
        // updateData is private, so it is looked up by its exact ArrayList parameter type and made
        // accessible.
        Method update = WithDrawMoneyActivity.class.getDeclaredMethod("updateData", ArrayList.class);
        update.setAccessible(true);
        WithdrawAdapter adapter = (WithdrawAdapter) grid(w).getAdapter();
        // Expected data layouts: 1 is an option, e is a blank, 2 is a detail row. Four options
        // give a full group, its detail row, one option and two blanks filling the line, then a
        // closing detail row; five options need only one blank.
        String[] four = {"1", "1", "1", "2", "1", "e", "e", "2"};
        String[] five = {"1", "1", "1", "2", "1", "1", "e", "2"};
        for (String[] layout : new String[][]{four, five}) {
            ArrayList<WithdrawItemBean> options = new ArrayList<>();
            // The identity check picks 4 options for the first layout and 5 for the second.
            for (int i = 0; i < (layout == four ? 4 : 5); i++) {
                WithdrawItemBean bean = new WithdrawItemBean();
                bean.withdrawCode = "w" + i;
                bean.title = i + "元";
                options.add(bean);
            }
            update.invoke(w, options);
            List<WithdrawItemBean> data = adapter.getData();
            assertEquals(layout.length, data.size());
            for (int i = 0; i < layout.length; i++) {
                WithdrawItemBean b = data.get(i);
                // Each item is mapped to its code; a detail row (itemType 2) spans 3, and every
                // other item, blanks included, spans 1.
                assertEquals("item " + i, layout[i], b.itemType == 2 ? "2" : b.isEmpty ? "e" : "1");
                assertEquals(b.itemType == 2 ? 3 : 1, b.spanSize);
            }
        }
        // After the loop the grid holds the five-option layout, where grid row n is data item n -
        // 1 because of the header.
        RecyclerView grid = grid(w);
        // Row 7 is the blank, so its container is hidden and tapping it leaves the selection at 0.
        assertEquals(View.GONE, visibility(grid, 7, R.id.rl_item_withdraw_list_container));
        row(grid, 7).performClick();
        assertEquals(0, adapter.getSelectPosition());
        // Row 6 is data item 5, the fifth option, and selects normally.
        row(grid, 6).performClick();
        assertEquals(5, adapter.getSelectPosition());
        assertEquals(View.VISIBLE, visibility(grid, 6, R.id.iv_item_withdraw_list_choose));
    }
}
