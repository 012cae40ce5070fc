/*
 * Fills each row with a JustFriend's name and date as plain text; no click targets are registered,
 * so rows report no child clicks.
 */
package com.valtalia.sky.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtalia.sky.R;
import com.valtalia.sky.bean.JustFriend;

import java.util.List;

public class InvateFriendAdapter extends BaseQuickAdapter<JustFriend, BaseViewHolder> {

    public InvateFriendAdapter(int layoutResId, List<JustFriend> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JustFriend item) {
        helper.setText(R.id.tv_nick_name,item.getName());
        helper.setText(R.id.tv_date,item.getDate());
    }
}
