/*
 * Shows a multi-day forecast for one area in a three-column grid, with the title set to "15日天气".
 * initView reads the "areaId" extra and starts the request straight away, so initData has nothing
 * left to do. When the reply's code is "1", LatestWeatherInfo.getBean parses the first element of
 * the JSON array, and that element's dayList feeds WeatherLatestNoticeAdapter. Any other code only
 * toasts the server message and leaves the grid empty.
 */
package com.valtalia.sky.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.valtalia.sky.R;
import com.valtalia.sky.adapter.WeatherLatestNoticeAdapter;
import com.valtalia.sky.api.ApiFactory;
import com.valtalia.sky.api.RequestApi;
import com.valtalia.sky.base.BaseActivity;
import com.valtalia.sky.bean.HttpResult;
import com.valtalia.sky.bean.moudel.LatestWeatherInfo;
import com.valtalia.sky.rx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LatestNoticeActivity extends BaseActivity implements View.OnClickListener{
    private RecyclerView rl_latest_much_notice;

    private List<String> data = new ArrayList<>();
    @Override
    public int intiLayout() {
        return R.layout.activity_latest_notice;
    }

    @Override
    public void initView() {
        TextView tv_title_text = findViewById(R.id.tv_title_text);
        LinearLayout btn_back = findViewById(R.id.btn_back);
        rl_latest_much_notice = findViewById(R.id.rl_latest_much_notice);
        rl_latest_much_notice.setLayoutManager(new GridLayoutManager(this,3));

        tv_title_text.setText("15日天气");
        btn_back.setOnClickListener(this);
        // getStringExtra gives null when the extra is missing, and that null goes unchanged into
        // RequestApi.getHourSky.
        String areaId = getIntent().getStringExtra("areaId");
        getLatestWeather(areaId);
    }

    private void getLatestWeather(String areaId) {
        ApiFactory.getArticleApi().getLatestWeather(RequestApi.getHourSky(areaId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<JsonArray>>() {
                    // Only delegates to RxSubscriber, so failures use its default handling and
                    // this screen shows nothing of its own.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(HttpResult<JsonArray> httpResult) {
                        if(!httpResult.getCode().equals("1")){
                            Toast.makeText(LatestNoticeActivity.this,httpResult.getMsg(),Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Only element 0 of the reply array is read. A code-"1" reply with an
                        // empty array would throw here.
                        LatestWeatherInfo bean = LatestWeatherInfo.getBean(httpResult.getData().get(0));
                        List<LatestWeatherInfo.LatestBean> dayList = bean.dayList;
                        // A null or empty dayList leaves the grid without an adapter, so the
                        // screen stays blank and no message appears.
                        if(dayList != null && dayList.size() != 0){
                            WeatherLatestNoticeAdapter adapter = new WeatherLatestNoticeAdapter(LatestNoticeActivity.this,dayList);
                            rl_latest_much_notice.setAdapter(adapter);
                        }

                    }
                });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;

        }
    }
}
