/*
 * Opens city management for a registered user and taps search, then types into SearchCityActivity.
 * Each text change lists the matching places by their full province, city and district name, and
 * empty text raises a toast instead. Tapping a result adds it and finishes the search screen. The
 * manager is paused while search is in front and resumed afterwards, after which its list must
 * hold the added city second.
 */
package com.valtalia.sky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.valtalia.sky.ui.activity.SearchCityActivity;
import com.valtalia.sky.ui.activity.WeatherManagerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Search a city from city management, list the matches by full name, add one; the empty name's refusal. */
public class SearchCityTest extends AppTestBase {

    /**
     * Reads the search text of every row the adapter reports, in row order.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(text(row(list, i), R.id.tv_search_city));
        }
        return names;
    }

    @Test
    public void typedNameListsMatchesAndTappedOneIsAdded() {
        register();
        ActivityController<WeatherManagerActivity> c = Robolectric.buildActivity(WeatherManagerActivity.class).setup();
        settle();
        WeatherManagerActivity manager = c.get();
        manager.findViewById(R.id.iv_search_city).performClick();
        // Paused while search is in front; the managed list is only checked after the later
        // resume.
        c.pause();
        SearchCityActivity search = follow(manager, SearchCityActivity.class);
        EditText input = search.findViewById(R.id.et_search_city);
        RecyclerView results = search.findViewById(R.id.rl_search_city);

        input.setText("州");
        settle();
        // A single character matches anywhere in the full name, including at district level, as
        // the third entry shows.
        assertEquals(Arrays.asList("广东省 广州市", "浙江省 杭州市", "浙江省 宁波市 鄞州区"), names(results));
        input.setText("江");
        settle();
        assertEquals(Arrays.asList("浙江省 杭州市 滨江区", "浙江省 宁波市 江北区", "四川省 成都市 锦江区"), names(results));
        input.setText("");
        settle();
        assertEquals("请输入城市名称", latestToast());

        // Taps row 1 of the last filled list, the second match for 江; the empty text did not
        // remove these rows.
        row(results, 1).findViewById(R.id.tv_search_city).performClick();
        settle();
        assertEquals("添加成功", latestToast());
        assertTrue(search.isFinishing());
        c.resume();
        settle();
        RecyclerView managed = manager.findViewById(R.id.rl_my_list);
        // Two cities: the one already present plus the new one at row 1, which shows only the last
        // part of its name.
        assertEquals(2, managed.getAdapter().getItemCount());
        assertEquals("江北区", text(row(managed, 1), R.id.tv_haven_add_city));
    }
}
