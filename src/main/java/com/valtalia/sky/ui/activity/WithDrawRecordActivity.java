/*
 * Shows a withdrawal record list: initView colours the title bar, sets the back button and fills a
 * vertical RecyclerView with three WithDrawRecordBean entries, and initData then sets the title
 * text. Each row shows a record's pay method and date through an inline BaseQuickAdapter, and no
 * request is made.
 */
package com.valtalia.sky.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtalia.sky.R;
import com.valtalia.sky.base.BaseActivity;
import com.valtalia.sky.bean.WithDrawRecordBean;

import java.util.ArrayList;
import java.util.List;

public class WithDrawRecordActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_title_text;
    /**
     * Backing list passed to the adapter; it is filled only in initView.
     */
    private List<WithDrawRecordBean> mData = new ArrayList<>();

    @Override
    public int intiLayout() {
        return R.layout.activity_with_draw_money_record;
    }

    @Override
    public void initView() {
        tv_title_text = findViewById(R.id.tv_title_text);
        tv_title_text.setTextColor(getResources().getColor(R.color.white));
        ImageView iv_title_back = findViewById(R.id.iv_title_back);
        LinearLayout btn_back = findViewById(R.id.btn_back);
        RelativeLayout ll_title_container = findViewById(R.id.ll_title_container);
        ll_title_container.setBackgroundColor(getResources().getColor(R.color.blue));
        // The white back arrow is applied as the view's background here.
        iv_title_back.setBackgroundResource(R.mipmap.ic_white_left_back);
        RecyclerView rv_withdraw_submit_record = findViewById(R.id.rv_withdraw_submit_record);
        rv_withdraw_submit_record.setLayoutManager(new LinearLayoutManager(this));

        // These records are built locally with fixed values and shown a row each.
        WithDrawRecordBean firstRecord = new WithDrawRecordBean();
        firstRecord.setPayMethod("支付宝支付");
        firstRecord.setDate("2020-4-13 19:45");

        WithDrawRecordBean secondRecord = new WithDrawRecordBean();
        secondRecord.setPayMethod("微信支付");
        secondRecord.setDate("2020-4-13 19:46");

        WithDrawRecordBean thirdRecord = new WithDrawRecordBean();
        thirdRecord.setPayMethod("微信支付");
        thirdRecord.setDate("2020-4-13 19:46");

        mData.add(firstRecord);
        mData.add(secondRecord);
        mData.add(thirdRecord);
        // convert copies the pay method and date into the two text views of item_withdraw_record
        // for each bound row.
        rv_withdraw_submit_record.setAdapter(new BaseQuickAdapter<WithDrawRecordBean, BaseViewHolder>(R.layout.item_withdraw_record, mData) {
            @Override
            protected void convert(BaseViewHolder helper, WithDrawRecordBean item) {
                helper.setText(R.id.tv_pay_method, item.getPayMethod());
                helper.setText(R.id.tv_record_date, item.getDate());
            }
        });


        btn_back.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // tv_title_text is found in initView, which must have run first.
        tv_title_text.setText("提现记录");
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

}
