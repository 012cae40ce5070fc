/*
 * City management screen. It loads the user's saved cities from the server into
 * HavenAddCityListAdapter. Through row child clicks the user can mark a city with setWarm, pick
 * one (which posts a MessageBean over EventBus and closes the screen), or delete one with
 * delFromCity. The server list is held in data; setWarm refills it in place and delFromCity
 * removes from it, so the click listener's positions keep matching the rows. The header buttons
 * open the add and search screens or switch the adapter into edit mode, and onResume reloads the
 * list each time the screen returns.
 */
package com.valtalia.sky.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtalia.sky.R;
import com.valtalia.sky.adapter.HavenAddCityListAdapter;
import com.valtalia.sky.api.ApiFactory;
import com.valtalia.sky.api.RequestApi;
import com.valtalia.sky.base.BaseActivity;
import com.valtalia.sky.bean.HttpResult;
import com.valtalia.sky.bean.MessageBean;
import com.valtalia.sky.bean.moudel.AddCityListInfo;
import com.valtalia.sky.rx.RxSubscriber;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WeatherManagerActivity extends BaseActivity implements View.OnClickListener {


    private TextView tv_title_text;
    private LinearLayout btn_back;
    /**
     * Empty list given to the adapter when it is built, so the list shows nothing until the first
     * successful load.
     */
    private ArrayList<AddCityListInfo> mData=new ArrayList<AddCityListInfo>();
    /**
     * Null until the first successful getFromData. It is only read from handlers reachable through
     * the row listener, which is registered after it is set.
     */
    private ArrayList<AddCityListInfo> data;
    private RecyclerView rl_my_list;
    private HavenAddCityListAdapter addCityListAdapter;


    @Override
    public int intiLayout() {
        return R.layout.activity_add_weather;
    }

    @Override
    public void initView() {
        tv_title_text =(TextView)findViewById(R.id.tv_title_text);
        btn_back =(LinearLayout) findViewById(R.id.btn_back);
        TextView tv_edit_city =(TextView)findViewById(R.id.tv_edit_city);
        TextView  tv_add_city=(TextView)findViewById(R.id.tv_add_city);
        rl_my_list =(RecyclerView) findViewById(R.id.rl_my_list);
        ImageView iv_search_city=(ImageView) findViewById(R.id.iv_search_city);
        rl_my_list.setLayoutManager(new LinearLayoutManager(this));
        btn_back.setOnClickListener(this);
        tv_edit_city.setOnClickListener(this);
        tv_add_city.setOnClickListener(this);
        iv_search_city.setOnClickListener(this);
        addCityListAdapter = new HavenAddCityListAdapter(R.layout.item_haven_add_list, mData);
        rl_my_list.setAdapter(addCityListAdapter);
    }

    @Override
    public void initData() {

        tv_title_text .setText("城市管理");
        // Runs after initView, which created the adapter that the response fills.
        getFromData();
    }

    private void getFromData() {
        // The request body comes from RequestApi.getResgisterBody. The call runs on the io
        // scheduler and the result is handled on the main thread, where views may be touched.
        ApiFactory.getArticleApi().getCityList(RequestApi.getResgisterBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<ArrayList<AddCityListInfo>>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(HttpResult<ArrayList<AddCityListInfo>> httpResult) {

                        // Any other code is ignored, leaving the previous list and listener in
                        // place.
                        if(httpResult.getCode().equals("1")){
                            data = httpResult.getData();
                            addCityListAdapter.replaceData(data);

                            addCityListAdapter.notifyDataSetChanged();
                            // The listener is set again on every successful load, replacing the
                            // previous one, so it always captures the latest response.
                            addCityListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    switch (view.getId()){
                                        case R.id.tv_warm_city:
                                            // httpResult.getData() is the same list object as
                                            // data, so in-place changes made by setWarm and
                                            // delFromCity keep these positions aligned with the
                                            // rows.
                                            setWarm(httpResult.getData().get(position).getAreaId());
                                            break;
                                        case R.id.ll_add_city_list:
                                            String nameCn = httpResult.getData().get(position).getAreaName();
                                            String areaid = httpResult.getData().get(position).getAreaId();
                                            // Sends the chosen city's name and areaId to whatever
                                            // subscribes to MessageBean, then closes the screen.
                                            EventBus.getDefault().post(new MessageBean(nameCn,areaid));

                                            finish();
                                            break;
                                        case R.id.iv_red_minus:
                                            // Passes the areaId, not the position, because
                                            // delFromCity looks the row up again when the response
                                            // arrives.
                                            delFromCity( data.get(position).getAreaId());
                                            break;
                                    }
                                }
                            });

                        }
                    }
                });
    }

    /**
     * Sends the areaId in a body built by RequestApi.getHourSky; the response carries the whole
     * updated city list.
     */
    private void setWarm(String areaId) {

        ApiFactory.getArticleApi().setWarmInfo(RequestApi.getHourSky(areaId)) .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<ArrayList<AddCityListInfo>>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(HttpResult<ArrayList<AddCityListInfo>> httpResult) {
                        // Refills the list that the click listener indexes, and keeps the adapter
                        // with its listener and edit mode.
                        if (httpResult.getCode().equals("1")) {
                            data.clear();
                            data.addAll(httpResult.getData());
                            addCityListAdapter.replaceData(data);
                        }
                    }
                });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_add_city:
                // onResume reloads the list when the user comes back from this screen or from the
                // search screen.
                startActivity(new Intent(this,HotProviceActivity.class));
                break;
            case R.id.iv_search_city:
                startActivity(new Intent(this,SearchCityActivity.class));
                break;
            case R.id.tv_edit_city:
                addCityListAdapter.setEditMode(true);
                break;
        }
    }
    /**
     * Deletes the city on the server; its row is removed locally only after a "1" response.
     */
    private void delFromCity(String areaId) {
        ApiFactory.getArticleApi().delCity(RequestApi.getHourSky(areaId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        // A failed delete leaves both the list and the adapter untouched.
                        if (httpResult.getCode().equals("1")) {
                            Toast.makeText(WeatherManagerActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                            // The row is found by its areaId when the response arrives, since an
                            // earlier delete may have moved it since the tap.
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).getAreaId().equals(areaId)) {
                                    data.remove(i);
                                    addCityListAdapter.remove(i);
                                    addCityListAdapter.notifyItemChanged(i);
                                    break;
                                }
                            }
                        }

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the reload until initView has created the adapter; after that, the list is
        // refreshed on every return, for example from HotProviceActivity.
        if (addCityListAdapter != null) {
            getFromData();
            // Notifies right after starting the asynchronous request, so this refresh shows the
            // old list; the new list arrives later through onNext.
            addCityListAdapter.notifyDataSetChanged();
        }
    }
}
