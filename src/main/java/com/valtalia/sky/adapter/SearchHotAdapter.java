/*
 * Lists SearchCityInfo results by their getFullNameCn text, registering each name view for
 * item-child clicks so taps reach the adapter's child click listener with the row position.
 */
package com.valtalia.sky.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtalia.sky.R;
import com.valtalia.sky.bean.moudel.SearchCityInfo;

import java.util.ArrayList;

public class SearchHotAdapter extends BaseQuickAdapter<SearchCityInfo, BaseViewHolder> {

    public SearchHotAdapter(int layoutResId, ArrayList<SearchCityInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchCityInfo item) {
        holder.setText(R.id.tv_search_city,item.getFullNameCn());
        holder.addOnClickListener(R.id.tv_search_city);
    }
}
