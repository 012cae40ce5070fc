/*
 * Feedback entry screen. It recolors the shared title bar to blue with white text and a white back
 * arrow, sets the title, and opens RequestActivity with the int extra "type" set to 1 when the
 * feedback row is tapped; back closes the screen.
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

public class SuggestionActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_title_text;


    @Override
    public int intiLayout() {
        return R.layout.activity_suggestion;
    }

    @Override
    public void initView() {
        tv_title_text =(TextView)findViewById(R.id.tv_title_text);
        RelativeLayout ll_title_container=(RelativeLayout) findViewById(R.id.ll_title_container);
        ll_title_container.setBackgroundColor(getResources().getColor(R.color.blue));
        tv_title_text.setTextColor(getResources().getColor(R.color.white));
        LinearLayout btn_back=(LinearLayout) findViewById(R.id.btn_back);
        ImageView iv_title_back=(ImageView) findViewById(R.id.iv_title_back);
        btn_back.setOnClickListener(this);
        RelativeLayout rl_suggesstion=(RelativeLayout) findViewById(R.id.rl_suggesstion);
        rl_suggesstion.setOnClickListener(this);
        iv_title_back.setBackgroundResource(R.mipmap.ic_white_left_back);
    }

    @Override
    public void initData() {
        // Uses tv_title_text assigned in initView, so initView must run before this; the title
        // reads "Complaints and feedback".
        tv_title_text.setText("投诉与反馈");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.rl_suggesstion:
                Intent intent = new Intent(this, RequestActivity.class);
                // RequestActivity receives 1 under the key "type"; the back button and this row
                // are the only views given a click listener here.
                intent.putExtra("type",1);
                startActivity(intent);
                break;
        }
    }
}
