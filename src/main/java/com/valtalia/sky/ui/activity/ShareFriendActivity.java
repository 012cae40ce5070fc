/*
 * Shows the invite code stored under "inviteCode" and handles three taps: back closes the screen,
 * the share image opens ShareImageActivity, and the copy label passes the shown code to
 * CommonUtils.manageCopy.
 */
package com.valtalia.sky.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtalia.sky.R;
import com.valtalia.sky.base.BaseActivity;
import com.valtalia.sky.sp.SPUtils;
import com.valtalia.sky.utils.CommonUtils;

public class ShareFriendActivity extends BaseActivity implements View.OnClickListener {
    /**
     * tv_invate_code is kept as a field so onClick can read the code that initView put on it.
     */
    private TextView tv_invate_code,tv_invate_code_copy;


    @Override
    public int intiLayout() {
        return R.layout.activity_share_friend;
    }

    @Override
    public void initView() {
        LinearLayout btn_back=(LinearLayout) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        ImageView iv_share =(ImageView) findViewById(R.id.iv_share);
        // Defaults to an empty string, so the label is blank when no code has been stored.
        String inviteCode = SPUtils.getString("inviteCode", "");
        tv_invate_code = (TextView) findViewById(R.id.tv_invate_code);
        tv_invate_code_copy = (TextView) findViewById(R.id.tv_invate_code_copy);
        tv_invate_code.setText(inviteCode);
        iv_share.setOnClickListener(this);
        tv_invate_code_copy.setOnClickListener(this);

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
                case R.id.iv_share:
                    startActivity(new Intent(this,ShareImageActivity.class));
                break;
            case R.id.tv_invate_code_copy:
                // Copies the label text rather than reading the preference again, so what is
                // copied is exactly what the user sees.
                String inviteCode = tv_invate_code.getText().toString();
                CommonUtils.manageCopy(this,inviteCode);
                break;
        }
    }
}
