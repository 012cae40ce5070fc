/*
 * Shows each HotProviceInfo's getProvCn text in a chip and registers that chip for item-child
 * clicks, so taps reach BaseQuickAdapter's child click listener with the row position.
 */
package com.valtalia.sky.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtalia.sky.R;
import com.valtalia.sky.bean.moudel.HotProviceInfo;

import java.util.ArrayList;

public class AddProviceListAdapter extends BaseQuickAdapter<HotProviceInfo, BaseViewHolder> {

    public AddProviceListAdapter(int layoutResId, ArrayList<HotProviceInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HotProviceInfo item) {
        TextView tv_add_city = holder.getView(R.id.tv_add_city);
        tv_add_city.setText(item.getProvCn());
        holder.addOnClickListener(R.id.tv_add_city);
    }
}
