/*
 * Lets the user submit an invite code: the button reads the text field, trims it and sends it to
 * the server with the invite-code action. A failure code shows the server message; a success
 * produces no visible change, and the screen stays open.
 */
package com.valtalia.sky.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.valtalia.sky.R;
import com.valtalia.sky.api.ApiFactory;
import com.valtalia.sky.api.RequestApi;
import com.valtalia.sky.base.BaseActivity;
import com.valtalia.sky.bean.HttpResult;
import com.valtalia.sky.rx.RxSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*
邀请码输入界面
 */
public class FillCodeActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_title_text;
    /**
     * Input field read on each submit tap; its text is not cleared after sending.
     */
    private EditText et_fill_code;

    @Override
    public int intiLayout() {
        return R.layout.activity_fill_code;
    }

    @Override
    public void initView() {
        tv_title_text = findViewById(R.id.tv_title_text);
        LinearLayout btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);

        et_fill_code = findViewById(R.id.et_fill_code);
        Button btn_fill_code = findViewById(R.id.btn_fill_code);
        btn_fill_code.setOnClickListener(this);
    }

    @Override
    public void initData() {
        tv_title_text.setText("填写邀请码");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_fill_code:
                //提交邀请码
                String invateCode = et_fill_code.getText().toString().trim();
                FillCode(invateCode);
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    private void FillCode(String invateCode) {

        // Sends off the main thread and handles the reply on the main thread. Each tap sends a new
        // request, so repeated taps submit repeatedly.
        ApiFactory.getArticleApi()
                .commitFillCode(RequestApi.commitFillCodeoBody("a_fill_invite_code", invateCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<JsonArray>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(HttpResult<JsonArray> httpResult) {
                        // Code "1" is success; any other code shows the server's message as a
                        // toast.
                        if (!httpResult.getCode().equals("1")) {
                            Toast.makeText(FillCodeActivity.this, httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                });
    }
}
