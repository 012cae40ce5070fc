/*
 * Signs a user in through WeChat. Once the agreement box is ticked, a SendAuth request goes to the
 * WeChat app, and the result comes back as a BaseEvent on EventBus, which onBaseEvent handles on
 * the main thread. A success event carries an auth code. getWechatInfo exchanges that code for
 * user fields, which are saved in SPUtils, and then a profile request is started and the screen
 * closes. The loading indicator is the state shared across these asynchronous steps, and
 * registering with EventBus in initView is what lets the result reach this activity.
 */
package com.valtalia.sky.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.valtalia.sky.Constants.EventCode;
import com.valtalia.sky.R;
import com.valtalia.sky.api.ApiFactory;
import com.valtalia.sky.api.RequestApi;
import com.valtalia.sky.base.BaseActivity;
import com.valtalia.sky.bean.BaseEvent;
import com.valtalia.sky.bean.HttpResult;
import com.valtalia.sky.bean.moudel.UserInfo;
import com.valtalia.sky.rx.RxSubscriber;
import com.valtalia.sky.sp.SPUtils;
import com.valtalia.sky.utils.WXUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read only by checkAgreement. The WeChat login path stays blocked until this box is ticked.
     */
    private CheckBox mCbAgreement;

    @Override
    public int intiLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        LinearLayout btn_back = findViewById(R.id.btn_back);
        mCbAgreement = findViewById(R.id.cb_login_agreement);
        TextView mTvAgreement1 = findViewById(R.id.tv_login_agreement_1);
        TextView mTvAgreement2 = findViewById(R.id.tv_login_agreement_2);
        LinearLayout rl_wechat = findViewById(R.id.rl_wechat);
        TextView tv_title_text = findViewById(R.id.tv_title_text);

        btn_back.setOnClickListener(this);
        mTvAgreement1.setOnClickListener(this);
        mTvAgreement2.setOnClickListener(this);
        rl_wechat.setOnClickListener(this);

        ImageView iv_title_back = findViewById(R.id.iv_title_back);
        iv_title_back.setOnClickListener(this);
        // Needed because the WeChat outcome arrives as an event posted from outside this activity,
        // not as a return value of sendReq.
        EventBus.getDefault().register(this);
        tv_title_text.setText("登录");

    }

    @Override
    public void initData() {

    }

    /**
     * When the box is unticked this shows a toast and returns false, which stops onClick before
     * the loading indicator appears.
     */
    private boolean checkAgreement() {
        if (!mCbAgreement.isChecked()) {
            Toast.makeText(this, "未阅读协议", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
            // The back layout and the title arrow both close the screen.
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.rl_wechat:
                if (checkAgreement()) {
                    // The loading indicator is hidden when WeChat is missing, the auth is
                    // cancelled or the code is refused, but the success path only ends with
                    // finish().
                    showLoading();
                    checkWechatIsInstall();
                }
                break;
            case R.id.tv_login_agreement_1:
                Intent agreementIntent = new Intent(this, WebViewActivity.class);
                agreementIntent.putExtra("title", "用户协议");
                agreementIntent.putExtra("url", "http://www.app-vendor.example/userAgreement.html");
                startActivity(agreementIntent);
                break;
            case R.id.tv_login_agreement_2:
                Intent privacyIntent = new Intent(this, WebViewActivity.class);
                privacyIntent.putExtra("title", "隐私条款");
                privacyIntent.putExtra("url", "http://www.app-vendor.example/appPrivacy.html");
                startActivity(privacyIntent);
                break;
        }
    }

    private void checkWechatIsInstall() {
        // WXUtils.getApi(this) is fetched here for the install check and again in applyWeChat for
        // sending.
        boolean wxAppInstalled = WXUtils.getApi(this).isWXAppInstalled();
        if (wxAppInstalled) {
            applyWeChat();
        } else {
            Toast.makeText(this, "未安装微信", Toast.LENGTH_SHORT).show();
            hideLoading();
        }
    }

    private void applyWeChat() {
        // The scope asks for user-info access. The state is a fixed string, and nothing in this
        // class compares it when the result returns.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        WXUtils.getApi(this).sendReq(req);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent event) {
        // Event codes other than the two handled here fall through the switch and are ignored.
        switch (event.code) {
            // WeChat authorization succeeded; event data carries the auth code
            case EventCode.EVENT_WECHAT_LOGIN:
                // The cast assumes the event data for EVENT_WECHAT_LOGIN is always a String auth
                // code.
                String code = (String) event.data;
                // RequestApi.getWxInfo builds the request body from the auth code. The reply's
                // first array element is later parsed into UserInfo.
                ApiFactory.getArticleApi().getWechatInfo(RequestApi.getWxInfo(code))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxSubscriber<HttpResult<JsonArray>>() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(HttpResult<JsonArray> httpResult) {
                                // A failed exchange shows the server message and hides loading,
                                // and the screen stays open.
                                if (!httpResult.getCode().equals("1")) {
                                    Toast.makeText(LoginActivity.this, httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                                    hideLoading();
                                    return;
                                }
                                // Only element 0 is read. On a code-"1" reply with an empty array
                                // this would throw before any field is saved.
                                UserInfo userInfo = UserInfo.getBean(httpResult.getData().get(0));
                                // Five fields are written under fixed keys, and this happens
                                // before getPersonInfo is called.
                                SPUtils.put("customKey", userInfo.customKey);
                                SPUtils.put("openId", userInfo.openId);
                                SPUtils.put("headImg", userInfo.headImg);
                                SPUtils.put("inviteCode", userInfo.inviteCode);
                                SPUtils.put("userName", userInfo.userName);
                                // The profile request is only started here. finish() runs at once,
                                // so a failure toast from it may appear after this screen has
                                // closed.
                                getPersonInfo();
                                finish();

                            }
                        });
                break;
            // WeChat authorization was cancelled
            case EventCode.EVENT_WECHAT_CANCEL:
                hideLoading();
                break;

        }
    }

    private void getPersonInfo() {
        ApiFactory.getArticleApi().getUserInfo(RequestApi.getResgisterBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<JsonArray>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(HttpResult<JsonArray> httpResult) {
                        // A reply whose code is not "1" only toasts the server message and changes
                        // nothing else.
                        if(!httpResult.getCode().equals("1")){
                            Toast.makeText(LoginActivity.this,httpResult.getMsg(),Toast.LENGTH_SHORT).show();
                            return;
                        }
                        UserInfo.getBean(httpResult.getData().get(0));
                    }
                });
    }


}
