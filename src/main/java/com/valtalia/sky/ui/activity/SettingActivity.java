package com.valtalia.sky.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtalia.sky.R;
import com.valtalia.sky.base.BaseActivity;

/**
 * About screen with a blue title bar that links to the complaint form, customer service, the user
 * agreement and the privacy policy.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_title_text;

    @Override
    public int intiLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        tv_title_text = findViewById(R.id.tv_title_text);
        // White title text and a white back icon are set to show up against the blue title bar.
        tv_title_text.setTextColor(getResources().getColor(R.color.white));
        LinearLayout btn_back = findViewById(R.id.btn_back);
        ImageView iv_title_back = findViewById(R.id.iv_title_back);
        RelativeLayout ll_title_container = findViewById(R.id.ll_title_container);
        ll_title_container.setBackgroundColor(getResources().getColor(R.color.blue));

        iv_title_back.setBackgroundResource(R.mipmap.ic_white_left_back);
        btn_back.setOnClickListener(this);

        LinearLayout mLl1, mLl2;
        TextView mTvAgreement1, mTvAgreement2;
        mLl1 = findViewById(R.id.ll_about_1);
        mLl2 = findViewById(R.id.ll_about_2);
        mTvAgreement1 = findViewById(R.id.tv_about_agreement_1);
        mTvAgreement2 = findViewById(R.id.tv_about_agreement_2);

        // Second registration of the same listener on btn_back; clicks still trigger finish() only
        // once.
        btn_back.setOnClickListener(this);
        mLl1.setOnClickListener(this);
        mLl2.setOnClickListener(this);
        mTvAgreement1.setOnClickListener(this);
        mTvAgreement2.setOnClickListener(this);
    }

    @Override
    public void initData() {
        tv_title_text.setText("关于我们");
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        Intent intent1;
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.ll_about_1:
                intent = new Intent(this, RequestActivity.class);
                // Type 1 is passed through RequestActivity as the complaint type sent to the
                // server.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.ll_about_2:
                intent1 = new Intent(this, WebViewActivity.class);
                intent1.putExtra("title", "客服");
                // Opens customer service as a web page titled "客服" in WebViewActivity.
                intent1.putExtra("url", "http://s.zhimakf.com/s/YOUR_CHAT_ID");
                startActivity(intent1);
                break;
            case R.id.tv_about_agreement_1:
                Intent intent2 = new Intent(this, WebViewActivity.class);
                intent2.putExtra("title", "用户协议");
                intent2.putExtra("url", "http://www.app-vendor.example/userAgreement.html");
                startActivity(intent2);
                break;
            case R.id.tv_about_agreement_2:
                Intent intent3 = new Intent(this, WebViewActivity.class);
                intent3.putExtra("title", "隐私条款");
                intent3.putExtra("url", "http://www.app-vendor.example/appPrivacy.html");
                startActivity(intent3);
                break;
        }
    }
}
