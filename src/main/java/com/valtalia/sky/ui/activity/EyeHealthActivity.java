/*
 * Shows the eye-care intro screen, whose button opens EyeExprienceActivity and whose back button
 * closes this screen.
 */
package com.valtalia.sky.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtalia.sky.R;
import com.valtalia.sky.base.BaseActivity;

//眼保健康
public class EyeHealthActivity extends BaseActivity implements View.OnClickListener{

    private TextView tv_title_text;

    @Override
    public int intiLayout() {
        return R.layout.activity_eye_health;
    }

    @Override
    public void initView() {
        tv_title_text = findViewById(R.id.tv_title_text);
        LinearLayout btn_back = findViewById(R.id.btn_back);
        // The button is kept only as a local; its clicks reach onClick, which dispatches by view
        // id.
        TextView tv_target_eye_button = findViewById(R.id.tv_target_eye_button);
        btn_back.setOnClickListener(this);
        tv_target_eye_button.setOnClickListener(this);

    }

    @Override
    public void initData() {
      tv_title_text.setText("眼保健康");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // Starts the session as a new activity on top, so finishing it returns here.
            case R.id.tv_target_eye_button:
                startActivity(new Intent(this, EyeExprienceActivity.class));
                break;
        }
    }
}
