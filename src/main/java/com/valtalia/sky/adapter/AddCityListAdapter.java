/*
 * Binds each HotCityInfo to a city chip in a BaseQuickAdapter list. The chip shows the getNameCn
 * text, except in row 0, which shows getLocation text beside a location icon. Status 1 gives a
 * blue chip with white text that is not clickable; any other status gives a white, clickable one.
 * Chip taps go to the adapter's item-child click listener.
 */
package com.valtalia.sky.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtalia.sky.R;
import com.valtalia.sky.bean.moudel.HotCityInfo;

import java.util.ArrayList;

public class AddCityListAdapter extends BaseQuickAdapter<HotCityInfo, BaseViewHolder> {
    private ArrayList<HotCityInfo> data;

    public AddCityListAdapter(int layoutResId, ArrayList<HotCityInfo> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, HotCityInfo item) {
        TextView tv_add_city = holder.getView(R.id.tv_add_city);
        LinearLayout ll_location = holder.getView(R.id.ll_location);
        ImageView iv_location = holder.getView(R.id.iv_location);
        TextView tv_location = holder.getView(R.id.tv_location);
        tv_add_city.setText(item.getNameCn());

        holder.addOnClickListener(R.id.tv_add_city);

        // Both branches set the icon's visibility because rows are recycled; row 0 overwrites the
        // name set above.
        if(holder.getLayoutPosition() == 0){
            iv_location.setVisibility(View.VISIBLE);
            tv_add_city.setText(item.getLocation());
            holder.addOnClickListener(R.id.tv_add_city);
        } else {
            iv_location.setVisibility(View.GONE);
        }
        // Style and clickability are set on every bind for the same reason; a status such as 0 or
        // 2 gets the white clickable style.
        if(item.getStatus() == 1){
            tv_add_city.setBackgroundResource(R.drawable.gray_radius_blue_shape);
            tv_add_city.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_add_city.setClickable(false);
        }else{
            tv_add_city.setBackgroundResource(R.drawable.gray_radius_white_shape);
            tv_add_city.setTextColor(mContext.getResources().getColor(R.color.six_color));
            tv_add_city.setClickable(true);
        }
    }
}
