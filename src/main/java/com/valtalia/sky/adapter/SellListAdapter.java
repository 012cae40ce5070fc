/*
 * Lists SellInfo entries by their getDistrictCn text; each name view is registered for item-child
 * clicks, and a tap arrives at the adapter's child click listener with its row position.
 */
package com.valtalia.sky.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtalia.sky.R;
import com.valtalia.sky.bean.moudel.SellInfo;

import java.util.ArrayList;

public class SellListAdapter extends BaseQuickAdapter<SellInfo,BaseViewHolder> {

    public SellListAdapter(int layoutResId,
                            ArrayList<SellInfo> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SellInfo item) {
       TextView tv_sell_city = holder.getView(R.id.tv_sell_city);
       tv_sell_city.setText(item.getDistrictCn());
       holder.addOnClickListener(R.id.tv_sell_city);
    }
}
