/*
 * Static play-rules screen. It sets its title and closes when the back button is pressed.
 */
package com.valtalia.sky.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.valtalia.sky.R;
import com.valtalia.sky.base.BaseActivity;

/**
 * Play-rules screen; the rules are plain text in the layout.
 */
public class PlayRunlesActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int intiLayout() {
        return R.layout.activity_play_runles;
    }

    @Override
    public void initView() {
        TextView tv_title_text = findViewById(R.id.tv_title_text);
        tv_title_text.setText("玩法规则");
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        // The back button is the only view given this listener, so no other id reaches here.
        if (view.getId() == R.id.btn_back) {
            finish();
        }
    }
}
