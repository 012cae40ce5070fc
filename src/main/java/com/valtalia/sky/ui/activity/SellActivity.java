/*
 * Lists entries for one area, chosen by the "areaId" extra, in a three-column grid loaded from
 * getHotSellList. Tapping an entry's tv_sell_city view sends that entry's own areaId to
 * DistrictActivity and closes this screen. A reply whose code is not "1" leaves the grid empty
 * with no message. Errors go to RxSubscriber's default handling.
 */
package com.valtalia.sky.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtalia.sky.R;
import com.valtalia.sky.adapter.SellListAdapter;
import com.valtalia.sky.api.ApiFactory;
import com.valtalia.sky.api.RequestApi;
import com.valtalia.sky.base.BaseActivity;
import com.valtalia.sky.bean.HttpResult;
import com.valtalia.sky.bean.moudel.SellInfo;
import com.valtalia.sky.rx.RxSubscriber;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SellActivity extends BaseActivity implements View.OnClickListener{

    private RecyclerView rl_sell;
    @Override
    public int intiLayout() {
        return R.layout.activity_sell;
    }

    @Override
    public void initView() {
        rl_sell = findViewById(R.id.rl_sell);
        rl_sell.setLayoutManager(new GridLayoutManager(this,3));
        TextView tv_title_text = findViewById(R.id.tv_title_text);
        LinearLayout btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        // Shows the same title text as HotProviceActivity, the screen that opens this one.
        tv_title_text.setText("添加城市");

    }

    @Override
    public void initData() {
        // This is null when the extra is missing, and it is passed unchanged to
        // RequestApi.getSellSky.
        String areaId = getIntent().getStringExtra("areaId");
        getSellData(areaId);

    }

    private void getSellData(String areaId) {
        ApiFactory.getArticleApi().getHotSellList(RequestApi.getSellSky(areaId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<ArrayList<SellInfo>>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(HttpResult<ArrayList<SellInfo>> httpResult) {
                        if(httpResult.getCode().equals("1")){
                            SellListAdapter sellListAdapter = new SellListAdapter(R.layout.item_sell_list,httpResult.getData());
                            rl_sell.setAdapter(sellListAdapter);
                            sellListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Only the tv_sell_city view of a row reacts. Other child
                                    // clicks do nothing.
                                    if(view.getId() == R.id.tv_sell_city){
                                        Intent intent = new Intent(SellActivity.this,DistrictActivity.class);
                                        // position indexes the same list the adapter was built
                                        // from, so this picks the tapped entry's areaId and not
                                        // this screen's own areaId.
                                        intent.putExtra("areaId",httpResult.getData().get(position).getAreaId());
                                        startActivity(intent);
                                        // Finishing after startActivity removes this screen from
                                        // the back stack, so back from DistrictActivity returns to
                                        // the screen that opened this one.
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
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
