/*
 * Tests the city management screen. Each test registers and adds 北京市 and one more city through the
 * API, so the list holds three rows with the located city first. It then drives edit mode, remind
 * marking and deletes by clicking row views, and checks both the adapter's rows and the backend's
 * own list from getCityList. Picking a row is observed through EventBus: the test object registers
 * itself around the click, and onPicked records each MessageBean.
 */
package com.valtalia.sky;

import static com.valtalia.sky.WeatherHomeTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valtalia.sky.api.ApiFactory;
import com.valtalia.sky.api.RequestApi;
import com.valtalia.sky.bean.MessageBean;
import com.valtalia.sky.bean.moudel.AddCityListInfo;
import com.valtalia.sky.ui.activity.WeatherManagerActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

/** City management (list, edit mode, remind city, delete, pick) and its list after delete and remind. */
public class CityManagementTest extends AppTestBase {
    /**
     * Filled by onPicked only while this test object is registered with EventBus. JUnit makes a
     * new instance for each test, so the list starts empty in each one.
     */
    private final List<MessageBean> picked = new ArrayList<>();

    @Subscribe
    public void onPicked(MessageBean bean) {
        picked.add(bean);
    }

    /**
     * Fetches the user's city list from the backend with a blocking call, so assertions see the
     * server's state rather than the screen's.
     */
    private static ArrayList<AddCityListInfo> serverCities() {
        return ApiFactory.getArticleApi().getCityList(RequestApi.getResgisterBody()).toBlocking().first().getData();
    }

    /**
     * Gives the drawable resource the remind button's background was created from, read through
     * its Robolectric shadow. Orange marks the remind city and gray the others.
     */
    private static int background(View row) {
        return shadowOf(row.findViewById(R.id.tv_warm_city).getBackground()).getCreatedFromResId();
    }

    private static int visibility(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    /** A registered user whose list is the located city, 北京市 and the given city, in city management. */
    private static WeatherManagerActivity openWithBeijingAnd(String areaId) {
        register();
        call(ApiFactory.getArticleApi().addWeather(RequestApi.getHourSky("110100")));
        call(ApiFactory.getArticleApi().addWeather(RequestApi.getHourSky(areaId)));
        return start(WeatherManagerActivity.class);
    }

    @Test
    public void listEditRemindDeleteAndPick() {
        // With 330100 the rows are the located city, 北京市 and 杭州市.
        WeatherManagerActivity manager = openWithBeijingAnd("330100");
        assertEquals("城市管理", text(manager, R.id.tv_title_text));
        RecyclerView list = manager.findViewById(R.id.rl_my_list);
        assertEquals(3, list.getAdapter().getItemCount());
        // Server index 1 is the same city as adapter row 1, so the expected text is built from its
        // day and night temperatures; for example 10 and 2 give "10°/2°".
        AddCityListInfo.WeatherBean w = serverCities().get(1).getWeather();
        View beijing = row(list, 1);
        assertEquals("北京市", text(beijing, R.id.tv_haven_add_city));
        assertEquals(w.getDay_air_temperature() + "°/" + w.getNight_air_temperature() + "°", text(beijing, R.id.tv_tempture));
        assertEquals(View.VISIBLE, visibility(beijing, R.id.ll_temperature_info));
        assertEquals(View.GONE, visibility(beijing, R.id.iv_red_minus));
        assertEquals(View.GONE, visibility(beijing, R.id.tv_warm_city));

        // Edit mode hides the temperature block and shows the delete and remind buttons. At this
        // point the located city in row 0 is the remind city.
        manager.findViewById(R.id.tv_edit_city).performClick();
        assertEquals(View.GONE, visibility(row(list, 1), R.id.ll_temperature_info));
        assertEquals(View.VISIBLE, visibility(row(list, 1), R.id.iv_red_minus));
        assertEquals(View.VISIBLE, visibility(row(list, 1), R.id.tv_warm_city));
        // Only one row is orange: the located city starts as the remind city and the others are
        // gray.
        assertEquals(R.drawable.orange_radius_shape, background(row(list, 0)));
        assertEquals(R.drawable.gray_radius_shape, background(row(list, 2)));

        // Marking a remind city keeps edit mode and the row taps working (a fixed fault).
        row(list, 2).findViewById(R.id.tv_warm_city).performClick();
        // The orange mark moves from row 0 to row 2.
        settle();
        assertEquals(R.drawable.gray_radius_shape, background(row(list, 0)));
        assertEquals(R.drawable.orange_radius_shape, background(row(list, 2)));
        assertEquals(View.VISIBLE, visibility(row(list, 2), R.id.iv_red_minus));

        // Deleting row 0 leaves 北京市 and 杭州市. The server keeps 杭州市, now at index 1, as the remind
        // city.
        row(list, 0).findViewById(R.id.iv_red_minus).performClick();
        settle();
        assertEquals("删除成功", latestToast());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("北京市", text(row(list, 0), R.id.tv_haven_add_city));
        assertEquals("杭州市", text(row(list, 1), R.id.tv_haven_add_city));
        assertEquals(2, serverCities().size());
        assertEquals(1, serverCities().get(1).getRemind());

        // The subscriber is registered only around the click, so it catches just this pick.
        // Unregistering in finally keeps the default bus clear for later tests even if the click
        // throws.
        EventBus.getDefault().register(this);
        try {
            row(list, 1).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, picked.size());
        assertEquals("杭州市", picked.get(0).getNameCn());
        assertEquals("330100", picked.get(0).getAreaId());
        // A pick posts the city on the bus and closes the manager.
        assertTrue(manager.isFinishing());
    }

    /** Two deletes tapped before the first reply each take their own row off (a fixed fault). */
    @Test
    public void twoDeletesBeforeTheFirstReply() {
        WeatherManagerActivity manager = openWithBeijingAnd("330100");
        RecyclerView list = manager.findViewById(R.id.rl_my_list);
        manager.findViewById(R.id.tv_edit_city).performClick();
        // Row 2 is tapped while row 0's delete is still waiting for its reply, so both positions
        // refer to the list before any removal. Only 北京市 may remain, on screen and on the server.
        row(list, 0).findViewById(R.id.iv_red_minus).performClick();
        row(list, 2).findViewById(R.id.iv_red_minus).performClick();
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("北京市", text(row(list, 0), R.id.tv_haven_add_city));
        assertEquals(1, serverCities().size());
    }

    /** Deleting the last row, then the remind city, keeps screen and server in step; remind then moves on. */
    @Test
    public void deleteLastRowThenRemindCityThenRemindAgain() {
        // Here 510100 is the third city. Its row is deleted first and then the remind city in row
        // 0, which leaves only 北京市.
        WeatherManagerActivity manager = openWithBeijingAnd("510100");
        RecyclerView list = manager.findViewById(R.id.rl_my_list);
        manager.findViewById(R.id.tv_edit_city).performClick();

        // Each delete settles before the next, so row 0 below is tapped against the list that has
        // already shrunk.
        row(list, 2).findViewById(R.id.iv_red_minus).performClick();
        settle();
        row(list, 0).findViewById(R.id.iv_red_minus).performClick();
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("北京市", text(row(list, 0), R.id.tv_haven_add_city));
        // Once the remind city is gone, the remaining row is gray and the server marks no city, so
        // remind is 0.
        assertEquals(R.drawable.gray_radius_shape, background(row(list, 0)));
        ArrayList<AddCityListInfo> left = serverCities();
        assertEquals(1, left.size());
        assertEquals("110100", left.get(0).getAreaId());
        assertEquals(0, left.get(0).getRemind());

        // Tapping remind on the only row makes it the remind city, both on screen and on the
        // server.
        row(list, 0).findViewById(R.id.tv_warm_city).performClick();
        settle();
        assertEquals(R.drawable.orange_radius_shape, background(row(list, 0)));
        assertEquals(1, serverCities().get(0).getRemind());
    }
}
