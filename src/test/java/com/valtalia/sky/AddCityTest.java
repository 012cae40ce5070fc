/*
 * Robolectric tests for adding a city. From city management the test opens the add screen and
 * either taps a hot city or goes through province, city and district. It then checks the success
 * toast, that each picker finishes, and the managed list once the manager resumes. A second test
 * checks how the hot grid marks cities already owned, and that a refused add shows its message.
 */
package com.valtalia.sky;

import static com.valtalia.sky.WeatherHomeTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valtalia.sky.api.ApiFactory;
import com.valtalia.sky.api.RequestApi;
import com.valtalia.sky.ui.activity.DistrictActivity;
import com.valtalia.sky.ui.activity.HotProviceActivity;
import com.valtalia.sky.ui.activity.SellActivity;
import com.valtalia.sky.ui.activity.WeatherManagerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Add a hot city, or a district through provinces and cities; the hot grid's cells and refusals. */
public class AddCityTest extends AppTestBase {

    /**
     * Looks up a RecyclerView by id in the given activity.
     */
    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    /**
     * Reads the city name shown in one row of the managed list.
     */
    private static String city(RecyclerView managed, int position) {
        return text(row(managed, position), R.id.tv_haven_add_city);
    }

    @Test
    public void addHotCityThenDistrictFromProvinces() {
        register();
        ActivityController<WeatherManagerActivity> c = Robolectric.buildActivity(WeatherManagerActivity.class).setup();
        settle();
        WeatherManagerActivity manager = c.get();
        RecyclerView managed = list(manager, R.id.rl_my_list);

        manager.findViewById(R.id.tv_add_city).performClick();
        // The manager is paused while the add screens are in front and resumed afterwards, as it
        // would be when the user comes back. Its rows are checked only after resume and settle.
        c.pause();
        HotProviceActivity hot = follow(manager, HotProviceActivity.class);
        assertEquals("添加城市", text(hot, R.id.tv_title_text));
        RecyclerView hotCities = list(hot, R.id.rl_hot_city);
        // The hot grid holds six cells, and 深圳市 sits at position 1.
        assertEquals(6, hotCities.getAdapter().getItemCount());
        assertEquals("深圳市", text(row(hotCities, 1), R.id.tv_add_city));
        row(hotCities, 1).findViewById(R.id.tv_add_city).performClick();
        settle();
        assertEquals("添加成功", latestToast());
        // A successful hot-city add finishes the add screen by itself.
        assertTrue(hot.isFinishing());
        c.resume();
        settle();
        // There are two rows now, with the new city appended at position 1.
        assertEquals(2, managed.getAdapter().getItemCount());
        assertEquals("深圳市", city(managed, 1));

        manager.findViewById(R.id.tv_add_city).performClick();
        c.pause();
        hot = follow(manager, HotProviceActivity.class);
        RecyclerView provinces = list(hot, R.id.rl_hot_provice);
        // The province grid holds four entries, and 浙江省 is at position 2.
        assertEquals(4, provinces.getAdapter().getItemCount());
        assertEquals("浙江省", text(row(provinces, 2), R.id.tv_add_city));
        row(provinces, 2).findViewById(R.id.tv_add_city).performClick();
        SellActivity sell = follow(hot, SellActivity.class);
        RecyclerView cities = list(sell, R.id.rl_sell);
        assertEquals(2, cities.getAdapter().getItemCount());
        assertEquals("宁波市", text(row(cities, 1), R.id.tv_sell_city));
        row(cities, 1).findViewById(R.id.tv_sell_city).performClick();
        // The city list finishes itself as it opens the district list, so follow reads the
        // district start from sell, not from hot.
        assertTrue(sell.isFinishing());
        DistrictActivity district = follow(sell, DistrictActivity.class);
        RecyclerView districts = list(district, R.id.rl_district_list);
        assertEquals(3, districts.getAdapter().getItemCount());
        assertEquals("江北区", text(row(districts, 1), R.id.tv_district_city));
        row(districts, 1).findViewById(R.id.tv_district_city).performClick();
        settle();
        assertEquals("添加成功", latestToast());
        assertTrue(district.isFinishing());
        // The add screen is still open after a district add, so it is finished here before the
        // manager resumes.
        hot.finish();
        c.resume();
        settle();
        // A third row appears, and the district is at position 2, after the hot city added above.
        assertEquals(3, managed.getAdapter().getItemCount());
        assertEquals("江北区", city(managed, 2));
    }

    /**
     * The located city comes first under its location text; cities the user has are marked and not
     * tappable, others are; an add refused because the list went stale shows the refusal.
     */
    @Test
    public void hotGridMarksOwnedCitiesAndShowsRefusedAdd() {
        register();
        // 110100 is added straight through the API before the grid opens, so the grid starts with
        // cities the user already owns.
        call(ApiFactory.getArticleApi().addWeather(RequestApi.getHourSky("110100")));
        HotProviceActivity hot = start(HotProviceActivity.class);
        RecyclerView grid = list(hot, R.id.rl_hot_city);
        View located = row(grid, 0);
        assertEquals("广州市", text(located, R.id.tv_add_city));
        assertEquals(View.VISIBLE, located.findViewById(R.id.iv_location).getVisibility());
        assertFalse(located.findViewById(R.id.tv_add_city).isClickable());
        // Row 2 is shown as owned too and cannot be tapped, while 深圳市 has no location icon and can
        // be tapped.
        assertFalse(row(grid, 2).findViewById(R.id.tv_add_city).isClickable());
        View shenzhen = row(grid, 1);
        assertEquals(View.GONE, shenzhen.findViewById(R.id.iv_location).getVisibility());
        assertTrue(shenzhen.findViewById(R.id.tv_add_city).isClickable());
        int owned = ((TextView) located.findViewById(R.id.tv_add_city)).getCurrentTextColor();
        assertEquals(hot.getResources().getColor(R.color.white), owned);

        // 440300 is added through the API after the grid has been drawn, so the still-tappable 深圳市
        // cell leads to an add that the backend refuses. Its message is the toast.
        call(ApiFactory.getArticleApi().addWeather(RequestApi.getHourSky("440300")));
        shenzhen.findViewById(R.id.tv_add_city).performClick();
        settle();
        assertEquals("该城市已添加", latestToast());
    }
}
