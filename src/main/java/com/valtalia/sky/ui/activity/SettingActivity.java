/*
 * About screen with a blue title bar and a white back arrow. Each row or link opens another
 * screen. The complaint row starts RequestActivity with type 1. The service row and the two
 * agreement links open WebViewActivity, passing "title" and "url" extras. Back closes the screen.
 * Nothing is loaded from the network here, and initData only sets the title text.
 */
package com.valtalia.sky.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtalia.sky.R;
import com.valtalia.sky.base.BaseActivity;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Kept as a field because initView sets its colour and initData later sets its text.
     */
    private TextView tv_title_text;

    @Override
    public int intiLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        tv_title_text = findViewById(R.id.tv_title_text);
        tv_title_text.setTextColor(getResources().getColor(R.color.white));
        LinearLayout btn_back = findViewById(R.id.btn_back);
        ImageView iv_title_back = findViewById(R.id.iv_title_back);
        RelativeLayout ll_title_container = findViewById(R.id.ll_title_container);
        ll_title_container.setBackgroundColor(getResources().getColor(R.color.blue));

        // This white arrow goes with the blue bar set above. The same styling is repeated in
        // RequestActivity.
        iv_title_back.setBackgroundResource(R.mipmap.ic_white_left_back);
        btn_back.setOnClickListener(this);

        LinearLayout ll_about_1, ll_about_2;
        TextView tv_about_agreement_1, tv_about_agreement_2;
        ll_about_1 = findViewById(R.id.ll_about_1);
        ll_about_2 = findViewById(R.id.ll_about_2);
        tv_about_agreement_1 = findViewById(R.id.tv_about_agreement_1);
        tv_about_agreement_2 = findViewById(R.id.tv_about_agreement_2);

        btn_back.setOnClickListener(this);
        ll_about_1.setOnClickListener(this);
        ll_about_2.setOnClickListener(this);
        tv_about_agreement_1.setOnClickListener(this);
        tv_about_agreement_2.setOnClickListener(this);
    }

    @Override
    public void initData() {
        tv_title_text.setText("关于我们");
    }

    @Override
    public void onClick(View view) {
        // Declared before the switch so each case can assign one. The agreement cases declare
        // their own locals inside their case blocks instead.
        Intent complaintIntent;
        Intent serviceIntent;
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.ll_about_1:
                complaintIntent = new Intent(this, RequestActivity.class);
                // RequestActivity reads this value as its complaint type and sends it with the
                // form. Without the extra it would use 0.
                complaintIntent.putExtra("type", 1);
                startActivity(complaintIntent);
                break;
            case R.id.ll_about_2:
                serviceIntent = new Intent(this, WebViewActivity.class);
                // WebViewActivity takes the page title and address from the "title" and "url"
                // extras, the same keys LoginActivity uses.
                serviceIntent.putExtra("title", "客服");
                serviceIntent.putExtra("url", "http://s.zhimakf.com/s/YOUR_CHAT_ID");
                startActivity(serviceIntent);
                break;
            // These two cases repeat LoginActivity's agreement links, with the same titles and
            // addresses, so a change to either page has to be made in both places.
            case R.id.tv_about_agreement_1:
                Intent agreementIntent = new Intent(this, WebViewActivity.class);
                agreementIntent.putExtra("title", "用户协议");
                agreementIntent.putExtra("url", "http://www.app-vendor.example/userAgreement.html");
                startActivity(agreementIntent);
                break;
            case R.id.tv_about_agreement_2:
                Intent privacyIntent = new Intent(this, WebViewActivity.class);
                privacyIntent.putExtra("title", "隐私条款");
                privacyIntent.putExtra("url", "http://www.app-vendor.example/appPrivacy.html");
                startActivity(privacyIntent);
                break;
        }
    }
}
