/*
 * Checks MainActivity's weather home and LatestNoticeActivity's 15-day forecast against the test
 * server. For the home's current weather, the expected temperature, weather and wind are fetched
 * from the same server, so the asserts follow its data instead of fixed values. The home's city is
 * the remind city if one is set, else the first city in the list, else blank with no hourly
 * adapter. The home passes its city to the forecast as the areaId extra; opened without one, the
 * forecast toasts a refusal and shows no grid.
 */
package com.valtalia.sky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.valtalia.sky.api.ApiFactory;
import com.valtalia.sky.api.RequestApi;
import com.valtalia.sky.bean.HttpResult;
import com.valtalia.sky.bean.moudel.CurrentWeatherInfo;
import com.valtalia.sky.ui.activity.LatestNoticeActivity;
import com.valtalia.sky.ui.activity.WeatherManagerActivity;
import com.valtalia.sky.ui.activity.YellowCaladorActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;

/** The weather home and the 15-day forecast, with the home's city choice and the forecast's refusal. */
public class WeatherHomeTest extends AppTestBase {

    /** Registers this device as the splash does and keeps its customKey. */
    static HttpResult<JsonArray> call(Observable<HttpResult<JsonArray>> request) {
        // Blocks until the request emits and gives that first emission, the server's reply.
        return request.toBlocking().first();
    }

    /**
     * Finds a RecyclerView by id in any activity, whether the home, the manager or the forecast.
     */
    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void homeShowsCityWeatherAndHoursAndOpensItsScreensAndPickedCity() {
        register();
        // Adds 110100 after the list's existing city; the home still opens on 广州市 (440100), the
        // first city in the list.
        call(ApiFactory.getArticleApi().addWeather(RequestApi.getHourSky("110100")));
        MainActivity main = start(MainActivity.class);

        assertEquals("广州市", text(main, R.id.main_tv_city));
        // Reads 440100's day f1 from the server, so the three asserts below compare against the
        // same data the home shows.
        CurrentWeatherInfo.F today = CurrentWeatherInfo.getBean(call(ApiFactory.getArticleApi()
                .getCurrentWeather(RequestApi.getHourSky("440100"))).getData().get(0)).f1;
        assertEquals(today.day_air_temperature + "°/" + today.night_air_temperature + "°", text(main, R.id.main_tv_temperature));
        assertEquals(today.day_weather, text(main, R.id.main_tv_weather));
        assertEquals(today.day_wind_direction + " " + today.day_wind_power, text(main, R.id.main_tv_wind));
        RecyclerView hours = list(main, R.id.main_rl_hour);
        assertEquals(24, hours.getAdapter().getItemCount());
        // The hourly list starts at 08时, and its temperature is an optional minus sign, digits and
        // ℃.
        assertEquals("08时", text(row(hours, 0), R.id.tv_weather_notice_date));
        assertTrue(text(row(hours, 0), R.id.tv_tempture).matches("-?\\d+℃"));
        // Scrolls first so that row 23 is bound; the last hourly row hides its divider line.
        hours.scrollToPosition(23);
        assertEquals(View.GONE, row(hours, 23).findViewById(R.id.line).getVisibility());

        main.findViewById(R.id.main_tv_latest).performClick();
        LatestNoticeActivity latest = follow(main, LatestNoticeActivity.class);
        assertEquals("440100", latest.getIntent().getStringExtra("areaId"));
        main.findViewById(R.id.main_tv_calendar).performClick();
        follow(main, YellowCaladorActivity.class);

        main.findViewById(R.id.main_tv_manager).performClick();
        WeatherManagerActivity manager = follow(main, WeatherManagerActivity.class);
        // Row 1 of the manager's list is the added 北京市; picking it finishes the manager and
        // switches the home to it.
        row(list(manager, R.id.rl_my_list), 1).performClick();
        settle();
        assertTrue(manager.isFinishing());
        assertEquals("北京市", text(main, R.id.main_tv_city));
        CurrentWeatherInfo.F beijing = CurrentWeatherInfo.getBean(call(ApiFactory.getArticleApi()
                .getCurrentWeather(RequestApi.getHourSky("110100"))).getData().get(0)).f1;
        assertEquals(beijing.day_wind_direction + " " + beijing.day_wind_power, text(main, R.id.main_tv_wind));
        main.findViewById(R.id.main_tv_latest).performClick();
        // After the switch, the forecast link passes 110100 as its areaId.
        assertEquals("110100", shadowOf(main).getNextStartedActivity().getStringExtra("areaId"));
    }

    /** The home shows the remind city, else the first city of the list; an empty list leaves it blank. */
    @Test
    public void homeCityIsRemindCityElseFirstElseNone() {
        register();
        call(ApiFactory.getArticleApi().addWeather(RequestApi.getHourSky("330100")));
        call(ApiFactory.getArticleApi().addWeather(RequestApi.getHourSky("510100")));
        // Makes the last-added city the remind city; the home shows it even though it is not first
        // in the list.
        ApiFactory.getArticleApi().setWarmInfo(RequestApi.getHourSky("510100")).toBlocking().first();
        assertEquals("成都市", text(start(MainActivity.class), R.id.main_tv_city));

        // With the remind city deleted, the home falls back to the first city in the list, 440100.
        ApiFactory.getArticleApi().delCity(RequestApi.getHourSky("510100")).toBlocking().first();
        assertEquals("广州市", text(start(MainActivity.class), R.id.main_tv_city));

        // Deleting the two remaining cities empties the list, so the city text is blank and the
        // hourly list gets no adapter.
        ApiFactory.getArticleApi().delCity(RequestApi.getHourSky("440100")).toBlocking().first();
        ApiFactory.getArticleApi().delCity(RequestApi.getHourSky("330100")).toBlocking().first();
        MainActivity empty = start(MainActivity.class);
        assertEquals("", text(empty, R.id.main_tv_city));
        assertNull(list(empty, R.id.main_rl_hour).getAdapter());
    }

    @Test
    public void forecastListsFifteenDaysFromToday() {
        register();
        // Starts the forecast directly, with the areaId the home would pass.
        LatestNoticeActivity latest = start(LatestNoticeActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), LatestNoticeActivity.class).putExtra("areaId", "330100"));
        assertEquals("15日天气", text(latest, R.id.tv_title_text));
        RecyclerView days = list(latest, R.id.rl_latest_much_notice);
        assertEquals(15, days.getAdapter().getItemCount());
        View first = row(days, 0);
        // Row 0 is today; row 14, fourteen days later, has crossed the year end to 01/01.
        assertEquals("12/18", text(first, R.id.tv_latest_weather_notice_date));
        assertEquals("周五", text(first, R.id.tv_latest_weeek));
        // Any of six weather words is accepted, since the server's weather is not fixed.
        assertTrue(text(first, R.id.tv_latest_status).matches("晴|多云|阴|小雨|中雨|小雪"));
        assertEquals("01/01", text(row(days, 14), R.id.tv_latest_weather_notice_date));
        // Every row but the last shows its divider line.
        assertEquals(View.VISIBLE, first.findViewById(R.id.line).getVisibility());
        assertEquals(View.GONE, row(days, 14).findViewById(R.id.line).getVisibility());
    }

    /** Opened before the home knows its city (no areaId), the refusal is shown and the grid stays empty. */
    @Test
    public void forecastWithoutCityShowsRefusal() {
        register();
        // Started with no extras, so there is no areaId.
        LatestNoticeActivity latest = start(LatestNoticeActivity.class);
        assertEquals("城市不存在", latestToast());
        assertNull(list(latest, R.id.rl_latest_much_notice).getAdapter());
    }
}
