/*
 * Lists the districts under the area passed in the "areaId" extra and adds the one the user taps
 * as a weather city. initView starts getDirectArea, and its successful reply fills a three-column
 * grid through a DistrictListAdapter. Tapping an item's city label calls addCity with that item's
 * areaId and closes the screen. Both requests build their body from the id with
 * RequestApi.getHourSky.
 */
package com.valtalia.sky.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.valtalia.sky.R;
import com.valtalia.sky.adapter.DistrictListAdapter;
import com.valtalia.sky.api.ApiFactory;
import com.valtalia.sky.api.RequestApi;
import com.valtalia.sky.base.BaseActivity;
import com.valtalia.sky.bean.HttpResult;
import com.valtalia.sky.bean.moudel.DirectInfo;
import com.valtalia.sky.rx.RxSubscriber;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DistrictActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView rl_district_list;

    @Override
    public int intiLayout() {
        return R.layout.activity_district;
    }

    @Override
    public void initView() {
        // A missing extra gives null, which is passed to the request unchanged.
        String areaId = getIntent().getStringExtra("areaId");
        // The request starts before the RecyclerView is looked up. This works because onNext runs
        // later on the main thread, after initView has assigned rl_district_list.
        getDirectArea(areaId);
        rl_district_list = findViewById(R.id.rl_district_list);
        rl_district_list.setLayoutManager(new GridLayoutManager(this, 3));
        TextView tv_title_text = findViewById(R.id.tv_title_text);
        LinearLayout btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        tv_title_text.setText("添加城市");
    }

    //查询县区信息
    private void getDirectArea(String areaId) {
        // Only code "1" fills the grid. Any other code leaves it empty with no message, and errors
        // are handled only by RxSubscriber.
        ApiFactory.getArticleApi().getNameList(RequestApi.getHourSky(areaId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<ArrayList<DirectInfo>>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(HttpResult<ArrayList<DirectInfo>> httpResult) {
                        if (httpResult.getCode().equals("1")) {
                            DistrictListAdapter districtListAdapter = new DistrictListAdapter(R.layout.item_district_list, httpResult.getData());
                            rl_district_list.setAdapter(districtListAdapter);
                            districtListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    switch (view.getId()) {
                                        case R.id.tv_district_city:
                                            addCity(httpResult.getData().get(position).getAreaId());
                                            // The screen closes right after the add request is
                                            // sent, without waiting for its reply.
                                            finish();
                                            break;
                                    }
                                }
                            });
                        }
                    }
                });
    }

    //添加城市
    private void addCity(String areaId) {
        // Only a code "1" reply is shown, as the server's message in a toast. Other codes give the
        // user no feedback.
        ApiFactory.getArticleApi().addWeather(RequestApi.getHourSky(areaId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<JsonArray>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(HttpResult<JsonArray> httpResult) {
                        if (httpResult.getCode().equals("1")) {
                            Toast.makeText(DistrictActivity.this, httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        }

    }
}
