/*
 * Lists DirectInfo entries by their getNameCn text; each name view is registered for item-child
 * clicks, so a tap reaches the adapter's child click listener together with the row position.
 */
package com.valtalia.sky.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtalia.sky.R;
import com.valtalia.sky.bean.moudel.DirectInfo;

import java.util.ArrayList;

public class DistrictListAdapter extends BaseQuickAdapter<DirectInfo,BaseViewHolder> {

    public DistrictListAdapter(int layoutResId,
                            ArrayList<DirectInfo> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DirectInfo item) {
        TextView tv_district_city = holder.getView(R.id.tv_district_city);
        tv_district_city.setText(item.getNameCn());
        holder.addOnClickListener(R.id.tv_district_city);
    }
}
