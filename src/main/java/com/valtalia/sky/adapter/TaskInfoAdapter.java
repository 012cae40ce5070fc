/*
 * Shows TaskListInfo entries as task rows in a RecyclerView inflated from item_task_info. Each row
 * gets a task icon and a reward icon loaded through GlideUtils, a status button, a title with
 * progress, a description and reward text from getExInfo(). The ViewHolder caches the six views.
 * Button taps reach the OnItemClickListener, if one is set, with the position bound at that time.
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
import com.valtalia.sky.bean.moudel.TaskListInfo;
import com.valtalia.sky.utils.GlideUtils;

import java.util.ArrayList;

public class TaskInfoAdapter extends RecyclerView.Adapter<TaskInfoAdapter.ViewHolder> {
    private Context context;
    private ArrayList<TaskListInfo> data;
    public TaskInfoAdapter(Context context, ArrayList<TaskListInfo> data) {
        this.context = context;
        // Held by reference; getItemCount returns the list's current size, so edits to it need a
        // notify call before rows update.
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(context).inflate(R.layout.item_task_info,parent,false);
        return new ViewHolder(item);
    }

    /**
     * Stays null until setOnItemClickListener is called; the check in onClick drops taps until
     * then.
     */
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
        GlideUtils.getInstance().loadImage(context, data.get(position).getExInfo().getIcon(), R.mipmap.video, holder.iv_task_icon);
        //设置右侧按钮：0去完成，1去领取，其余已领取
        if(data.get(position).getTaskStatus() == 0){
            // Each branch sets text and background together because a reused holder keeps the last
            // row's values; a status such as 2 or -1 shows the gray claimed state.
            holder.btn_status.setText("去完成");
            holder.btn_status.setBackgroundResource(R.drawable.blue_shape);
        }else if(data.get(position).getTaskStatus() == 1){
            holder.btn_status.setText("去领取");
            holder.btn_status.setBackgroundResource(R.drawable.red_shape);
        }else{
            holder.btn_status.setText("已领取");
            holder.btn_status.setBackgroundResource(R.drawable.gray_meal_shape);
        }

        //设置目标标题
        holder.tv_task_title.setText(data.get(position).getTitle() + "("+ data.get(position).getFinishNum() + "/" + data.get(position).getTarget() + ")");
        //设置内容描述
        holder.tv_task_desc.setText(data.get(position).getDescription());

        //设置奖励描述
      holder.tv_task_value.setText(data.get(position).getExInfo().getOnBtnContent());
        // getExInfo() is read without a null check for the task icon, the reward text and this
        // reward icon, so every entry must carry it.
        GlideUtils.getInstance().loadImage(context, data.get(position).getExInfo().getOnBtnIcon(), R.mipmap.gold_coin, holder.iv_oBtn_icon);


        //按钮的点击事件
        holder.btn_status.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on every bind and reports the position captured then,
                // which stays correct only if rows are rebound after inserts or removals.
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
        private final ImageView iv_task_icon;
        private final Button btn_status;
        private final TextView tv_task_title;
        private final TextView tv_task_desc;
        private final TextView tv_task_value;
        private final ImageView iv_oBtn_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_task_icon = itemView.findViewById(R.id.iv_task_icon);
            btn_status = itemView.findViewById(R.id.btn_status);
            tv_task_title = itemView.findViewById(R.id.tv_task_title);
            tv_task_desc = itemView.findViewById(R.id.tv_task_desc);
            // The reward text view is looked up by the id tv_tyask_gold_value, which the layout
            // must define under exactly that name.
            tv_task_value = itemView.findViewById(R.id.tv_tyask_gold_value);
            iv_oBtn_icon = itemView.findViewById(R.id.iv_oBtn_icon);
        }
    }

}
