/*
 * Loads two server lists when the screen starts and shows each in its own RecyclerView: hot cities
 * through AddCityListAdapter and provinces through AddProviceListAdapter. The Rx callbacks run on
 * the main thread and set adapters on the two RecyclerView fields, so initView must have filled
 * those fields before the replies arrive. Each list appears only when its reply's code is "1". Any
 * other reply leaves that list empty and shows no message. Item clicks read the tapped entry from
 * the same reply list the adapter was built on, so the adapter position and the list index match.
 */
package com.valtalia.sky.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.valtalia.sky.R;
import com.valtalia.sky.adapter.AddCityListAdapter;
import com.valtalia.sky.adapter.AddProviceListAdapter;
import com.valtalia.sky.api.ApiFactory;
import com.valtalia.sky.api.RequestApi;
import com.valtalia.sky.base.BaseActivity;
import com.valtalia.sky.bean.HttpResult;
import com.valtalia.sky.bean.moudel.HotCityInfo;
import com.valtalia.sky.bean.moudel.HotProviceInfo;
import com.valtalia.sky.rx.RxSubscriber;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Screen listing hot cities in a four-column grid; the user picks one with its add button, which
 * adds it and closes the screen. A tapped province opens SellActivity.
 */
public class HotProviceActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Set in initView and used again when the hot-city reply arrives, which is why this is a field
     * and not a local.
     */
    private RecyclerView rl_hot_city;
    private RecyclerView rl_hot_provice;

    @Override
    public int intiLayout() {
        return R.layout.activity_hot_provice;
    }

    @Override
    public void initView() {
        // Kept as fields because the network callbacks later set their adapters.
        rl_hot_city = findViewById(R.id.rl_hot_city);
        rl_hot_provice = findViewById(R.id.rl_hot_provice);
        rl_hot_city.setLayoutManager(new LinearLayoutManager(this));
        rl_hot_provice.setLayoutManager(new LinearLayoutManager(this));

        ImageView iv_search_city = findViewById(R.id.iv_search_city);
        TextView tv_title_text = findViewById(R.id.tv_title_text);
        LinearLayout btn_back = findViewById(R.id.btn_back);
        iv_search_city.setOnClickListener(this);
        btn_back.setOnClickListener(this);

        tv_title_text.setText("添加城市");
        // Replaces the linear manager set a few lines above, so hot cities show four per row while
        // provinces stay one per row.
        rl_hot_city.setLayoutManager(new GridLayoutManager(this,4));

    }

    @Override
    public void initData() {
        // Both requests start together and may finish in either order. Each callback writes only
        // its own RecyclerView, so the order between them does not matter.
        getFromHotCity();
        getHotProvice();
    }

    private void getHotProvice() {
        // Uses the same request body, from RequestApi.getResgisterBody, that LoginActivity sends
        // for its user-info request.
        ApiFactory.getArticleApi().getHotProviceList(RequestApi.getResgisterBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<ArrayList<HotProviceInfo>>>() {
                    @Override
                    public void onNext(HttpResult<ArrayList<HotProviceInfo>> httpResult) {
                        if (httpResult.getCode().equals("1")) {
                            AddProviceListAdapter adapter = new AddProviceListAdapter(R.layout.item_add_list, httpResult.getData());
                            rl_hot_provice.setAdapter(adapter);
                            // No view id is checked here, so a click on any child view in a
                            // province row that has a listener opens SellActivity. SellActivity
                            // reads the "areaId" extra to choose what it loads.
                            adapter.setOnItemChildClickListener((a, view, position) -> {
                                Intent intent = new Intent(HotProviceActivity.this, SellActivity.class);
                                intent.putExtra("areaId", httpResult.getData().get(position).getAreaId());
                                startActivity(intent);
                            });
                        }
                    }
                });
    }

    /** Adds the city and shows the reply's message; SearchCityActivity adds its pick the same way. */
    static void addCity(Context context, String areaId) {
        // The request body is built only from areaId. Whatever code the reply carries, its message
        // is toasted, so the user sees the server's text for both success and failure.
        ApiFactory.getArticleApi().addWeather(RequestApi.getHourSky(areaId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<JsonArray>>() {
                    @Override
                    public void onNext(HttpResult<JsonArray> httpResult) {
                        Toast.makeText(context, httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void getFromHotCity() {
        ApiFactory.getArticleApi().getHotCityList(RequestApi.getHotCityBody(10))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<ArrayList<HotCityInfo>>>() {
                    // Only delegates to RxSubscriber, so network errors get that class's default
                    // handling.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(HttpResult<ArrayList<HotCityInfo>> httpResult) {
                        if(httpResult.getCode().equals("1")){
                           AddCityListAdapter addCityListAdapter = new AddCityListAdapter(R.layout.item_add_list,httpResult.getData());
                           rl_hot_city.setAdapter(addCityListAdapter);
                           addCityListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                               @Override
                               public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                   // Only the tv_add_city button in a row reacts. Other child
                                   // clicks in a city row are ignored.
                                   if(view.getId() == R.id.tv_add_city){
                                       addCity(HotProviceActivity.this, httpResult.getData().get(position).getAreaId());
                                       // finish() runs as soon as the request is sent, without
                                       // waiting for the reply. The toast in addCity then uses
                                       // this closing activity as its Context.
                                       finish();
                                   }
                               }
                           });
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Search opens SearchCityActivity on top and leaves this screen in the back stack. Back
        // closes this screen.
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_search_city:
                startActivity(new Intent(this, SearchCityActivity.class));
                break;
        }
    }
}
