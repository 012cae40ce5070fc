/*
 * Binds a list of daily forecast entries to rows of item_weather_latest_notice. Each row gets the
 * weather text, an icon fetched by URL from day_weather_code, the date reformatted from yyyyMMdd
 * to MM/dd, the week text, and a divider that is hidden on the last row. The list passed to the
 * constructor is kept by reference and read by position in onBindViewHolder and getItemCount, so
 * the row count follows its current size.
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
import com.valtalia.sky.bean.moudel.LatestWeatherInfo;
import com.valtalia.sky.utils.Constants;
import com.valtalia.sky.utils.GlideUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WeatherLatestNoticeAdapter extends RecyclerView.Adapter<WeatherLatestNoticeAdapter.ViewHolder> {
    private Context context;
    private List<LatestWeatherInfo.LatestBean> data;

    public WeatherLatestNoticeAdapter(Context context, List<LatestWeatherInfo.LatestBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_weather_latest_notice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_latest_status.setText(data.get(position).day_weather);
        // The icon URL is Constants.ImageUrl, then the code, then ".png"; a code of 7 yields
        // ImageUrl + "7.png". R.mipmap.cloudy is passed to GlideUtils along with it.
        String imageUrl = Constants.ImageUrl + data.get(position).day_weather_code + ".png";
        GlideUtils.getInstance().loadImage(context, imageUrl, R.mipmap.cloudy, holder.iv_weather_icon);
        try {
            // A daytime whose month digits are 03 and day digits are 05 becomes "03/05". If
            // parsing throws, the trace is printed and the date view keeps whatever text it
            // already held, which may come from an earlier recycled row.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            Date d = sdf.parse(data.get(position).daytime);
            SimpleDateFormat format = new SimpleDateFormat("MM/dd");
            String dateString = format.format(d);
            holder.tv_latest_weather_notice_date.setText(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.tv_latest_weeek.setText(data.get(position).week);
        // Both branches set visibility because holders are reused; a holder last bound to the
        // final row would otherwise keep its divider hidden at another position.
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
     * Looks up the row's views once when the row is inflated, so binding does not repeat the
     * lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_latest_weather_notice_date;
        private final TextView tv_latest_status;
        private final ImageView iv_weather_icon;
        private final TextView tv_latest_weeek;
        private final View line;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_latest_weather_notice_date = (TextView) itemView.findViewById(R.id.tv_latest_weather_notice_date);
            tv_latest_status = (TextView) itemView.findViewById(R.id.tv_latest_status);
            iv_weather_icon = (ImageView) itemView.findViewById(R.id.iv_latest_weather_icon);
            tv_latest_weeek = (TextView) itemView.findViewById(R.id.tv_latest_weeek);
            line = (View) itemView.findViewById(R.id.line);
        }
    }
}
