/*
 * Shows a full-screen bottom popup listing withdrawal options in a two-column grid, with a close
 * icon and a submit button. The adapter is built on the mData list. setData fills that list and
 * selects its first entry, and tapping an item moves both the adapter's highlight and selectedBean
 * to that item. Submit posts an EVENT_POP_WITHDRAW_SUBMIT event carrying the selection on the
 * default EventBus, then dismisses.
 */
package com.valtalia.sky.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtalia.sky.Constants.EventCode;
import com.valtalia.sky.R;
import com.valtalia.sky.adapter.WithdrawListPopAdapter;
import com.valtalia.sky.bean.BaseEvent;
import com.valtalia.sky.bean.WithdrawItemBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WithdrawListPop extends PopupWindow implements View.OnClickListener {

    private WithdrawListPopAdapter withdrawListPopAdapter;
    /**
     * The adapter is created on this same list, and setData appends to it.
     */
    private List<WithdrawItemBean> mData = new ArrayList<>();

    private Activity context;
    /**
     * setData sets this to the first item, and item taps move it; submit sends it as the event
     * data.
     */
    private WithdrawItemBean selectedBean;

    public WithdrawListPop(Activity context) {
        this.context = context;
        initPop();
    }

    private void initPop() {
        View view = View.inflate(context, R.layout.pop_withdraw_monney_list, null);
        setContentView(view);
        setFocusable(true);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RecyclerView mRv = view.findViewById(R.id.rv_pop_withdraw_list);
        // The grid has two columns, scrolls vertically and is not reversed.
        mRv.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        withdrawListPopAdapter = new WithdrawListPopAdapter(R.layout.item_withdraw_pop_list, mData);
        mRv.setAdapter(withdrawListPopAdapter);
        ImageView mIvClose = view.findViewById(R.id.iv_close);
        TextView mTvSubmit = view.findViewById(R.id.tv_pop_withdraw_submit);
        mIvClose.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        initListener();
        initData();
        //Dismiss监听;
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        setAnimationStyle(R.style.pop_animation);
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_pop_withdraw_submit:
                submit();
                break;
        }
    }



    private void initListener() {
        withdrawListPopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The highlight and the selection change together, so the submitted item matches
                // the one shown as selected. The position indexes the adapter's data, which holds
                // the same items as mData after setData.
                withdrawListPopAdapter.setSelected(position);
                selectedBean = withdrawListPopAdapter.getData().get(position);
            }
        });
    }

    private void initData() {

    }

    public void setData(ArrayList<WithdrawItemBean> datas) {
        // This appends rather than replaces, so a second call adds to the old items and resets the
        // selection to the first item of the combined list. An empty list on the first call makes
        // get(0) throw IndexOutOfBoundsException.
        mData.addAll(datas);
        selectedBean = mData.get(0);
        withdrawListPopAdapter.replaceData(mData);
    }

    private void submit() {
        // EVENT_POP_WITHDRAW_SUBMIT carries the selected item. selectedBean is null if setData was
        // never called and nothing was tapped.
        BaseEvent event = new BaseEvent(EventCode.EVENT_POP_WITHDRAW_SUBMIT);
        event.setData(selectedBean);
        EventBus.getDefault().post(event);
        // The event is posted before the popup closes, and the popup closes whether or not
        // anything is subscribed.
        dismiss();
    }
}
