/*
 * Shows TaskInfo entries as goal cards in a RecyclerView: each card gets an icon loaded through
 * GlideUtils, a status button, a title with progress and a description. The adapter inflates
 * item_small_gogal, the ViewHolder caches the four views, and onBindViewHolder fills them from the
 * list entry at that position. Button taps go to the OnItemClickListener given to
 * setOnItemClickListener, along with the bound position.
 */
package com.valtalia.sky.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtalia.sky.R;
import com.valtalia.sky.bean.moudel.TaskInfo;
import com.valtalia.sky.utils.GlideUtils;

import java.util.ArrayList;

public class MealInfoAdapter extends RecyclerView.Adapter<MealInfoAdapter.ViewHolder> {
    private Context context;
    private ArrayList<TaskInfo> data;
    public MealInfoAdapter(Context context, ArrayList<TaskInfo> data) {
        this.context = context;
        // The list is stored, not copied, and getItemCount reads its size on every call, so
        // callers that change it must notify the adapter.
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false takes layout params from parent and leaves adding the view to
        // RecyclerView.
        View item = LayoutInflater.from(context).inflate(R.layout.item_small_gogal,parent,false);
        return new ViewHolder(item);
    }

    private OnItemClickListener mOnItemClickListener = null;
    //点击事件的接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    //点击事件的设置方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener=listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //目标的图标加载
        GlideUtils.getInstance().loadImage(context, data.get(position).getExInfo().getIcon(), R.mipmap.small_goal_clock, holder.iv_small_goal_clock);
        //设置右侧按钮：0去完成，1可领取，其余已领取
        if(data.get(position).getTaskStatus() == 0){
            // Each branch sets text and background together because a reused holder keeps the last
            // row's values; a status of 2 or -1 lands in the last branch.
            holder.btn_meal_status.setText("去完成");
            holder.btn_meal_status.setBackgroundResource(R.drawable.blue_shape);
        }else if(data.get(position).getTaskStatus() == 1){
            //可领取显示红色背景
            holder.btn_meal_status.setText("可领取");
            holder.btn_meal_status.setBackgroundResource(R.drawable.red_shape);
        }else{
            holder.btn_meal_status.setText("已领取");
            holder.btn_meal_status.setBackgroundResource(R.drawable.gray_meal_shape);
        }

        //设置目标标题
        holder.tv_meal_title.setText(data.get(position).getTitle() + "("+ data.get(position).getFinishNum() + "/" + data.get(position).getTarget() + ")");
        // The title set just before reads, for finishNum 3 and target 8, "Walk(3/8)" for a task
        // titled "Walk".
        holder.tv_content_desc.setText(data.get(position).getDescription());
        //目标的图标加载
        GlideUtils.getInstance().loadImage(context, data.get(position).getExInfo().getIcon(), R.mipmap.small_goal_clock, holder.iv_small_goal_clock);

        //按钮的点击事件
        holder.btn_meal_status.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button gets a new listener on every bind, replacing the old one, and it
                // reports the position captured then, which is current only if rows are rebound
                // after inserts or removals; taps before a listener is set are dropped here.
                if(mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private final ImageView iv_small_goal_clock;
        private final Button btn_meal_status;
        private final TextView tv_meal_title;
        private final TextView tv_content_desc;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_small_goal_clock = itemView.findViewById(R.id.iv_small_goal_clock);
            btn_meal_status = itemView.findViewById(R.id.btn_meal_status);
            tv_meal_title = itemView.findViewById(R.id.tv_meal_title);
            tv_content_desc = itemView.findViewById(R.id.tv_content_desc);
        }
    }

}
