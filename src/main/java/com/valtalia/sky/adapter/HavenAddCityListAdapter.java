/*
 * Binds each AddCityListInfo to a saved-city row showing its area name, weather icon and day/night
 * temperature, plus a remind toggle and a delete button for edit mode. setEditMode flips a flag
 * and rebinds all rows. On each bind, convert reads that flag to show either the temperature block
 * or the two edit controls. Taps on the delete button, the remind toggle and the row go to the
 * adapter's item-child click listener.
 */
package com.valtalia.sky.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtalia.sky.R;
import com.valtalia.sky.bean.moudel.AddCityListInfo;
import com.valtalia.sky.utils.GlideUtils;

import java.util.ArrayList;

public class HavenAddCityListAdapter extends BaseQuickAdapter<AddCityListInfo, BaseViewHolder> {
    /**
     * Starts false, so rows first bind in display mode.
     */
    private boolean isEditMode;
    private ArrayList<AddCityListInfo> data;

    public HavenAddCityListAdapter(int layoutResId, ArrayList<AddCityListInfo> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, AddCityListInfo item) {
        LinearLayout ll_temperature = holder.getView(R.id.ll_temperature_info);
        ImageView iv_red_minus = holder.getView(R.id.iv_red_minus);
        TextView tv_warm_city = holder.getView(R.id.tv_warm_city);
        //设置城市
        holder.setText(R.id.tv_haven_add_city,item.getAreaName());
        //加载天气图标
        ImageView iv_weather_icon = holder.getView(R.id.iv_weather_icon);
        // getWeather() is read without a null check here and for the temperature text below, where
        // day 25 and night 18 show as "25°/18°"; every item therefore needs weather data.
        GlideUtils.getInstance().loadImage(mContext, item.getWeather().getDay_weather_pic(), R.mipmap.cloudy, iv_weather_icon);
        //设置温度
        holder.setText(R.id.tv_tempture,item.getWeather().getDay_air_temperature()+"°"+"/"+item.getWeather().getNight_air_temperature()+"°");
        //监听事件
        holder.addOnClickListener(R.id.iv_red_minus);
        holder.addOnClickListener(R.id.tv_warm_city);
        holder.addOnClickListener(R.id.ll_add_city_list);
        // Any nonzero remind value, not only 1, takes the orange background.
        if(item.getRemind() == 0){
            //设置文字背景颜色，如果为1，是开启提醒，显示橙色背景，反之则显示灰色背景
            tv_warm_city.setBackgroundResource(R.drawable.gray_radius_shape);
        }else{
            tv_warm_city.setBackgroundResource(R.drawable.orange_radius_shape);
        }

        //判断是不是批量设置界面
        if(isEditMode){
            //如果是隐藏温度布局，显示删除按钮和温度提醒按钮
            ll_temperature.setVisibility(View.GONE);
            iv_red_minus.setVisibility(View.VISIBLE);
            tv_warm_city.setVisibility(View.VISIBLE);
        }else{
            tv_warm_city.setVisibility(View.GONE);
            ll_temperature.setVisibility(View.VISIBLE);
            iv_red_minus.setVisibility(View.GONE);
        }
    }

    public void setEditMode(boolean isEditMode){
        this.isEditMode = isEditMode;
        // Rebinds every visible row so the mode change shows at once.
        notifyDataSetChanged();
    }

}
