/*
 * Binds hourly forecast entries to rows of item_weather_notice. Each row shows the temperature
 * with a ℃ suffix, an icon fetched by URL from weather_code, the hour taken from a yyyyMMddHHmm
 * time string, and a divider that is hidden on the last row. The constructor accepts an ArrayList
 * but keeps it only through the List field, which is read by position at bind time.
 */
package com.valtalia.sky.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtalia.sky.R;
import com.valtalia.sky.bean.moudel.CityListInfo;
import com.valtalia.sky.utils.Constants;
import com.valtalia.sky.utils.GlideUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WeatherNoticeAdapter extends RecyclerView.Adapter<WeatherNoticeAdapter.ViewHolder> {

    private List<CityListInfo.WeatherInfo> data;
    private Context context;

    public WeatherNoticeAdapter(Context context, ArrayList<CityListInfo.WeatherInfo> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_weather_notice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A temperature of 23 is shown as "23℃".
        holder.tv_tempture.setText(data.get(position).temperature + "℃");
        String imageUrl = Constants.ImageUrl + data.get(position).weather_code + ".png";
        GlideUtils.getInstance().loadImage(context, imageUrl, R.mipmap.cloudy, holder.iv_weather_icon);

        // Only the hour survives the reformat: a time ending in 1800 parses, formats with "HH" to
        // "18" and is shown as "18时". If the time cannot be parsed, the trace is printed and the
        // date view is left untouched.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");//"201711011800"
        try {
            Date d = sdf.parse(data.get(position).time);
            SimpleDateFormat format = new SimpleDateFormat("HH");
            String dateString = format.format(d);
            holder.tv_weather_notice_date.setText(dateString+"时");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Divider visibility is reset in both branches because recycled holders carry the previous
        // row's state.
        if (position == data.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the row's four views once, when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_weather_notice_date;
        private final TextView tv_tempture;
        private final ImageView iv_weather_icon;
        private final View line;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_weather_notice_date = (TextView) itemView.findViewById(R.id.tv_weather_notice_date);
            tv_tempture = (TextView) itemView.findViewById(R.id.tv_tempture);
            iv_weather_icon = (ImageView) itemView.findViewById(R.id.iv_weather_icon);
            line = (View) itemView.findViewById(R.id.line);
        }
    }
}
