/*
 * Shows the direct-friend earnings screen with a blue title bar, white back icon and white title
 * text, and closes when the back button is tapped.
 */
package com.valtalia.sky.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtalia.sky.R;
import com.valtalia.sky.base.BaseActivity;

public class EarnDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Kept as a field because initData, not initView, sets the title text.
     */
    private TextView tv_title_text;

    @Override
    public int intiLayout() {
        return R.layout.activity_earn_detail;
    }

    @Override
    public void initView() {
        LinearLayout btn_back = findViewById(R.id.btn_back);
        tv_title_text = findViewById(R.id.tv_title_text);
        ImageView iv_title_back = findViewById(R.id.iv_title_back);
        RelativeLayout ll_title_container = findViewById(R.id.ll_title_container);
        ll_title_container.setBackgroundColor(getResources().getColor(R.color.blue));
        iv_title_back.setImageResource(R.mipmap.ic_white_left_back);
        btn_back.setOnClickListener(this);
        tv_title_text.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void initData() {
        tv_title_text.setText("直接好友收益统计");

    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so any other id does nothing.
        if (v.getId() == R.id.btn_back) {
            finish();
        }

    }
}
