/*
 * City search screen. Each change in et_search_city sends the whole text to the search API. A
 * successful reply replaces the listed results, and a failed one shows the server message. Tapping
 * a result's name passes its area id to HotProviceActivity.addCity and closes this screen.
 */
package com.valtalia.sky.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valtalia.sky.R;
import com.valtalia.sky.adapter.SearchHotAdapter;
import com.valtalia.sky.api.ApiFactory;
import com.valtalia.sky.api.RequestApi;
import com.valtalia.sky.base.BaseActivity;
import com.valtalia.sky.bean.HttpResult;
import com.valtalia.sky.bean.moudel.SearchCityInfo;
import com.valtalia.sky.rx.RxSubscriber;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Searches cities by name as the user types and lists them by full name; tapping one adds it and
 * closes the screen.
 */
public class SearchCityActivity extends BaseActivity implements View.OnClickListener {
    private SearchHotAdapter searchHotAdapter;

    @Override
    public int intiLayout() {
        return R.layout.activity_search_city;
    }

    @Override
    public void initView() {
        TextView tv_title_text = findViewById(R.id.tv_title_text);
        LinearLayout btn_back = findViewById(R.id.btn_back);
        EditText et_search_city = findViewById(R.id.et_search_city);
        RecyclerView rl_search_city = findViewById(R.id.rl_search_city);
        btn_back.setOnClickListener(this);
        tv_title_text.setText("搜索城市");
        rl_search_city.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty. searchCity replaces the whole list with each successful reply rather than
        // appending to it.
        searchHotAdapter = new SearchHotAdapter(R.layout.item_search_city, new ArrayList<>());
        rl_search_city.setAdapter(searchHotAdapter);
        // Only taps on tv_search_city act; other child views in the row are ignored. position
        // indexes the adapter's current data, so it matches the list last shown.
        searchHotAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_search_city) {
                HotProviceActivity.addCity(this, searchHotAdapter.getData().get(position).getAreaId());
                // This screen closes as soon as addCity returns.
                finish();
            }
        });
        et_search_city.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every edit, including clearing the box. For example, typing four
                // characters sends four requests, each with the text so far.
                searchCity(s.toString());
            }
        });
    }

    @Override
    public void initData() {
    }

    private void searchCity(String area) {
        ApiFactory.getArticleApi().getSearchCityList(RequestApi.getSearchCityBody(area))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<ArrayList<SearchCityInfo>>>() {
                    @Override
                    public void onNext(HttpResult<ArrayList<SearchCityInfo>> httpResult) {
                        // On failure the previous results stay listed. A network error goes to
                        // RxSubscriber.onError instead and is only logged.
                        if (httpResult.getCode().equals("1")) {
                            searchHotAdapter.replaceData(httpResult.getData());
                        } else {
                            Toast.makeText(SearchCityActivity.this, httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        }
    }
}
