/*
 * Weather home screen with a five-tab bar. initData asks for the user's city list, and the chosen
 * city, or one posted over EventBus, goes through showCity, which stores areaId and starts the
 * current-weather and hourly requests. Replies are handled on the main thread and fill the header
 * views and the hourly list. selectTab keeps one fragment in current and swaps it in a synchronous
 * transaction. The remaining buttons open other activities, and only the latest-notice one
 * receives areaId.
 */
package com.valtalia.sky;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.valtalia.sky.adapter.WeatherNoticeAdapter;
import com.valtalia.sky.api.ApiFactory;
import com.valtalia.sky.api.RequestApi;
import com.valtalia.sky.base.BaseActivity;
import com.valtalia.sky.bean.HttpResult;
import com.valtalia.sky.bean.MessageBean;
import com.valtalia.sky.bean.moudel.AddCityListInfo;
import com.valtalia.sky.bean.moudel.CityListInfo;
import com.valtalia.sky.bean.moudel.CurrentWeatherInfo;
import com.valtalia.sky.rx.RxSubscriber;
import com.valtalia.sky.ui.activity.LatestNoticeActivity;
import com.valtalia.sky.ui.activity.WeatherManagerActivity;
import com.valtalia.sky.ui.activity.YellowCaladorActivity;
import com.valtalia.sky.ui.fragment.MeFragment;
import com.valtalia.sky.ui.fragment.SmallGoalFragment;
import com.valtalia.sky.ui.fragment.TeamFragment;
import com.valtalia.sky.ui.fragment.WalletBagFragment;
import com.valtalia.sky.utils.GlideUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Home screen. Tab 0 is the weather home in this layout; tabs 1-4 are fragments added to
 * main_fl_container the first time they are chosen and shown or hidden after that.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private View main_ll_weather;
    private TextView main_tv_city, main_tv_temperature, main_tv_weather, main_tv_wind;
    private ImageView main_iv_weather;
    private RecyclerView main_rl_hour;
    private TextView[] tabs;
    /**
     * Index i holds the fragment for tab i + 1. All four are created with the activity, but each
     * is added to the container only the first time its tab is chosen.
     */
    private final Fragment[] fragments = {new SmallGoalFragment(), new WalletBagFragment(), new TeamFragment(), new MeFragment()};
    /**
     * The fragment now shown, or null while tab 0 is selected. selectTab hides it before picking
     * the next one.
     */
    private Fragment current;
    /** Area id of the city on the weather home, null until the city list or a picked city sets it. */
    private String areaId;

    @Override
    public int intiLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        main_ll_weather = findViewById(R.id.main_ll_weather);
        main_tv_city = findViewById(R.id.main_tv_city);
        main_tv_temperature = findViewById(R.id.main_tv_temperature);
        main_tv_weather = findViewById(R.id.main_tv_weather);
        main_tv_wind = findViewById(R.id.main_tv_wind);
        main_iv_weather = findViewById(R.id.main_iv_weather);
        main_rl_hour = findViewById(R.id.main_rl_hour);
        // Horizontal, so the hourly forecast scrolls sideways.
        main_rl_hour.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tabs = new TextView[]{findViewById(R.id.main_tab_weather), findViewById(R.id.main_tab_goal),
                findViewById(R.id.main_tab_wallet), findViewById(R.id.main_tab_team), findViewById(R.id.main_tab_me)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        findViewById(R.id.main_tv_latest).setOnClickListener(this);
        findViewById(R.id.main_tv_manager).setOnClickListener(this);
        findViewById(R.id.main_tv_calendar).setOnClickListener(this);
        // current is still null here, so the transaction adds nothing and only the weather panel
        // and tab colours change.
        selectTab(0);
    }

    @Override
    public void initData() {
        getCityList();
    }

    private void selectTab(int index) {
        // commitNow, so isAdded is already true when the same tab is chosen again.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            ft.hide(current);
        }
        // For example, index 2 picks fragments[1], the WalletBagFragment, and index 0 leaves
        // current null.
        current = index == 0 ? null : fragments[index - 1];
        if (current != null) {
            if (current.isAdded()) {
                ft.show(current);
            } else {
                ft.add(R.id.main_fl_container, current);
            }
        }
        ft.commitNow();
        // The weather panel is a plain view, not a fragment, so it is toggled by hand alongside
        // the transaction.
        main_ll_weather.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < tabs.length; i++) {
            // Only the tab whose position equals index is blue; the other four use six_color.
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.blue : R.color.six_color));
        }
    }

    /** Shows the remind city of the user's list, else its first city. */
    private void getCityList() {
        ApiFactory.getArticleApi().getCityList(RequestApi.getResgisterBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<ArrayList<AddCityListInfo>>>() {
                    @Override
                    public void onNext(HttpResult<ArrayList<AddCityListInfo>> httpResult) {
                        // Any code other than "1" shows the server's msg and leaves the screen as
                        // it was.
                        if (!httpResult.getCode().equals("1")) {
                            Toast.makeText(MainActivity.this, httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ArrayList<AddCityListInfo> list = httpResult.getData();
                        // With no cities, areaId stays null and no weather request is sent.
                        if (list == null || list.isEmpty()) {
                            return;
                        }
                        AddCityListInfo city = list.get(0);
                        // The loop stops at the first non-zero remind. For example, remind values
                        // 0, 1, 1 pick the second city, and all zeros keep list.get(0).
                        for (AddCityListInfo info : list) {
                            if (info.getRemind() != 0) {
                                city = info;
                                break;
                            }
                        }
                        showCity(city.getAreaName(), city.getAreaId());
                    }
                });
    }

    /** Posted by WeatherManagerActivity when a city is picked. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageBean bean) {
        // ThreadMode.MAIN delivers this on the main thread, so showCity can touch views directly.
        showCity(bean.getNameCn(), bean.getAreaId());
    }

    private void showCity(String name, String areaId) {
        // Set first, because both requests below read areaId to build their bodies.
        this.areaId = areaId;
        main_tv_city.setText(name);
        // The two requests run independently and either may answer first; each fills only its own
        // views.
        getCurrentWeather();
        getDayWeather();
    }

    private void getCurrentWeather() {
        ApiFactory.getArticleApi().getCurrentWeather(RequestApi.getHourSky(areaId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<JsonArray>>() {
                    @Override
                    public void onNext(HttpResult<JsonArray> httpResult) {
                        if (!httpResult.getCode().equals("1")) {
                            Toast.makeText(MainActivity.this, httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Only the first array element is read, and its f1 part is taken as
                        // today's forecast.
                        CurrentWeatherInfo.F today = CurrentWeatherInfo.getBean(httpResult.getData().get(0)).f1;
                        // For example, a day value of 25 and a night value of 18 show as
                        // "25°/18°".
                        main_tv_temperature.setText(today.day_air_temperature + "°/" + today.night_air_temperature + "°");
                        main_tv_weather.setText(today.day_weather);
                        main_tv_wind.setText(today.day_wind_direction + " " + today.day_wind_power);
                        // R.mipmap.cloudy shows while the icon loads and stays if it fails.
                        GlideUtils.getInstance().loadImage(MainActivity.this, today.day_weather_pic, R.mipmap.cloudy, main_iv_weather);
                    }
                });
    }

    private void getDayWeather() {
        ApiFactory.getArticleApi().getDayWeather(RequestApi.getHourSky(areaId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<JsonArray>>() {
                    @Override
                    public void onNext(HttpResult<JsonArray> httpResult) {
                        if (!httpResult.getCode().equals("1")) {
                            Toast.makeText(MainActivity.this, httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        CityListInfo bean = CityListInfo.getBean(httpResult.getData().get(0));
                        // A reply without hourList keeps whatever adapter the list already had,
                        // such as the previous city's hours.
                        if (bean.hourList != null) {
                            main_rl_hour.setAdapter(new WeatherNoticeAdapter(MainActivity.this, bean.hourList));
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Tabs are matched by reference first, so their ids need no case in the switch.
        for (int i = 0; i < tabs.length; i++) {
            if (view == tabs[i]) {
                selectTab(i);
                return;
            }
        }
        switch (view.getId()) {
            case R.id.main_tv_latest:
                Intent intent = new Intent(this, LatestNoticeActivity.class);
                // areaId is still null here if no city has been shown yet.
                intent.putExtra("areaId", areaId);
                startActivity(intent);
                break;
            case R.id.main_tv_manager:
                startActivity(new Intent(this, WeatherManagerActivity.class));
                break;
            case R.id.main_tv_calendar:
                startActivity(new Intent(this, YellowCaladorActivity.class));
                break;
        }
    }
}
