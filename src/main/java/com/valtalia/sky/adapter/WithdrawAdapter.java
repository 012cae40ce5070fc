/*
 * Renders withdraw options as two item types drawn from one WithdrawItemBean list: type 1 rows are
 * selectable amount cards, and type 2 rows are a progress panel for the currently selected item.
 * Both types read the shared selectPosition. setSelectPosition stores it and rebinds every row,
 * convertType1 highlights the matching card, and convertType2 picks which panel row appears before
 * update2 fills it from getData().get(selectPosition).
 */
package com.valtalia.sky.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtalia.sky.R;
import com.valtalia.sky.bean.WithdrawItemBean;
import com.valtalia.sky.view.LineProgressBar;

import java.util.ArrayList;
import java.util.List;

public class WithdrawAdapter extends BaseMultiItemQuickAdapter<WithdrawItemBean, BaseViewHolder> {

    /**
     * -1 means nothing is selected; in that state convertType2 does not touch type-2 rows, so they
     * keep whatever visibility they already have.
     */
    private int selectPosition = -1;

    public WithdrawAdapter(List<WithdrawItemBean> data) {
        super(data);
        // View types 1 and 2 map to the two layouts, and convert dispatches on the same numbers;
        // any other type is left unbound.
        addItemType(1, R.layout.item_list_withdraw_1);
        addItemType(2, R.layout.item_list_withdraw_2);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawItemBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                convertType1(helper, item);
                break;
            case 2:
                convertType2(helper, item);
                break;
            default:
                break;
        }
    }

    private void convertType1(BaseViewHolder helper, WithdrawItemBean item) {
        if (item.isEmpty) {
            helper.getView(R.id.rl_item_withdraw_list_container).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.rl_item_withdraw_list_container).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_item_withdraw_list_amount, item.title);
        // selectPosition is compared with the layout position minus one. With selectPosition 2,
        // the card at layout position 3 gets the selected border and check mark, and every other
        // card is reset to the plain border.
        if (helper.getLayoutPosition() - 1 == selectPosition) {
            helper.setBackgroundRes(R.id.rl_item_withdraw_list_container, R.drawable.shape_stroke_withdraw_selected);
            helper.getView(R.id.iv_item_withdraw_list_choose).setVisibility(View.VISIBLE);
        } else {
            helper.setBackgroundRes(R.id.rl_item_withdraw_list_container, R.drawable.shape_stroke_withdraw);
            helper.getView(R.id.iv_item_withdraw_list_choose).setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(item.subject)) {
            helper.getView(R.id.tv_item_withdraw_list_top_tag).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_item_withdraw_list_top_tag, item.subject);
        } else {
            helper.getView(R.id.tv_item_withdraw_list_top_tag).setVisibility(View.INVISIBLE);
        }
        // An empty subject1 sets empty text rather than changing visibility, which also clears
        // text left over from a recycled row.
        if (!TextUtils.isEmpty(item.subject1)) {
            helper.setText(R.id.tv_item_withdraw_list_bottom_tag, item.subject1);
        } else {
            helper.setText(R.id.tv_item_withdraw_list_bottom_tag, "");
        }
    }

    private void convertType2(BaseViewHolder helper, WithdrawItemBean item) {
        if (selectPosition != -1) {
            // Items are taken in groups of four. For group i, a selection at index 4i, 4i+1 or
            // 4i+2 shows the panel only on the row at layout position 4i+4 and hides it on any
            // other type-2 row. For example, selectPosition 5 matches i = 1, so the row at
            // position 8 shows. A selection at 4i+3 matches no group and leaves visibility
            // unchanged. With 10 items the loop runs i = 0 to 2.
            for (int i = 0; i < getData().size() / 4 + 1; i++) {
                if (selectPosition == i * 4 + 0 || selectPosition == i * 4 + 1 || selectPosition == i * 4 + 2) {
                    if (helper.getLayoutPosition() == i * 4 + 4) {
                        helper.getView(R.id.ll_item_withdraw_list_2_container).setVisibility(View.VISIBLE);
                        update2(helper);
                    } else {
                        helper.getView(R.id.ll_item_withdraw_list_2_container).setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    private void update2(BaseViewHolder helper) {
        WithdrawItemBean item = getData().get(selectPosition);
        // Only process 1 fills the panel; any other value hides it, even though convertType2 just
        // made it visible.
        if (item.process == 1) {
            helper.getView(R.id.ll_item_withdraw_list_2_container).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_item_withdraw_list_2_progress, item.currentNum + "");
            helper.setText(R.id.tv_item_withdraw_list_2_tips, colorDigits(item.limitMsg, 0));
            ((LineProgressBar) helper.getView(R.id.lpb_item_withdraw_list_2)).setMax(item.destNum);
            ((LineProgressBar) helper.getView(R.id.lpb_item_withdraw_list_2)).setProgress(item.currentNum);
            // With destNum 10 the label reads "/10" followed by unionStr.
            helper.setText(R.id.tv_item_withdraw_list_2_max, "/" + item.destNum + item.unionStr);
            helper.setText(R.id.tv_item_withdraw_list_2_button, item.processButtonTxt);
            if (!TextUtils.isEmpty(item.processButtonTxt)) {
                helper.getView(R.id.tv_item_withdraw_list_2_button).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_item_withdraw_list_2_button).setVisibility(View.GONE);
            }
            // The check icon switches to its selected image once currentNum reaches destNum, e.g.
            // 10 of 10.
            if (item.currentNum >= item.destNum) {
                helper.setImageResource(R.id.iv_item_withdraw_list_2_correct, R.mipmap.image_correct_selected);
            } else {
                helper.setImageResource(R.id.iv_item_withdraw_list_2_correct, R.mipmap.image_correct);
            }
            helper.addOnClickListener(R.id.tv_item_withdraw_list_2_button);
        } else {
            helper.getView(R.id.ll_item_withdraw_list_2_container).setVisibility(View.GONE);
        }
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Rebinding every row clears the old card highlight and moves the panel, since both depend
        // on selectPosition.
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Recolors text: type 0 uses progress_bar_color_progress, type 1 uses text_color_withdraw, and
     * other types keep the paint's color. The underline that ClickableSpan draws is turned off,
     * and onClick does nothing.
     */
    private class MyClickSpan extends ClickableSpan {

        private int type;

        private MyClickSpan(int type) {
            this.type = type;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            switch (type) {
                case 0:
                    ds.setColor(mContext.getResources()
                            .getColor(R.color.progress_bar_color_progress));
                    break;
                case 1:
                    ds.setColor(mContext.getResources()
                            .getColor(R.color.text_color_withdraw));
                    break;
                default:
                    break;
            }
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {

        }
    }

    /**
     * Each digit gets its own one-character span rather than one span per run of digits; "need 12"
     * gets spans at indices 5 and 6.
     */
    private SpannableString colorDigits(String text, int type) {
        ArrayList<Integer> digitIndexes = new ArrayList<>();
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                digitIndexes.add(i);
            }
        }
        SpannableString spannableString = new SpannableString(text);
        for (int i = 0; i < digitIndexes.size(); i++) {
            spannableString.setSpan(new MyClickSpan(type), digitIndexes.get(i), digitIndexes.get(i) + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }
}
