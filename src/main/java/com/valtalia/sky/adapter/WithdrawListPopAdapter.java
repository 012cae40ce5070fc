/*
 * Shows a single-layout list of WithdrawItemBean titles in which the row chosen by setSelected
 * gets the filled background and white text, while the rest get the outlined background and
 * theme-colored text.
 */
package com.valtalia.sky.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtalia.sky.R;
import com.valtalia.sky.bean.WithdrawItemBean;

import java.util.List;

public class WithdrawListPopAdapter extends BaseQuickAdapter<WithdrawItemBean, BaseViewHolder> {

    /**
     * Starts at the int default of 0, so the row at layout position 0 looks selected until
     * setSelected is called. It is compared with the layout position directly, with no offset.
     */
    private int selectedPosition;

    public WithdrawListPopAdapter(int layoutResId, List<WithdrawItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawItemBean item) {
        if (helper.getLayoutPosition() == selectedPosition) {
            helper.setBackgroundRes(R.id.tv_item_withdraw_pop_list_text, R.drawable.shape_button_withdraw_list_selected);
            helper.setTextColor(R.id.tv_item_withdraw_pop_list_text, mContext.getResources().getColor(R.color.white));
        } else {
            helper.setBackgroundRes(R.id.tv_item_withdraw_pop_list_text, R.drawable.shape_button_withdraw_list);
            helper.setTextColor(R.id.tv_item_withdraw_pop_list_text, mContext.getResources().getColor(R.color.color_theme));
        }
        helper.setText(R.id.tv_item_withdraw_pop_list_text, item.title);
    }

    public void setSelected(int position){
        this.selectedPosition = position;
        // Rebinds every row so the previously selected one returns to the plain style.
        notifyDataSetChanged();
    }

}
