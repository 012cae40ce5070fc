/*
 * Launch screen that asks for permissions, fades in the background over ANIMATION_TIME
 * milliseconds, and then leads either straight to MainActivity or through a consent and
 * registration flow. When a customKey is stored, MainActivity opens as the fade starts. Whenever
 * the fade ends, getSwitchInfo fetches the switch settings and checkAgreement shows AgreementPop2
 * unless consent was already recorded. Confirming the prompt calls gotoMain, which registers,
 * stores customKey and the consent flag, and opens MainActivity.
 */
package com.valtalia.sky.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.valtalia.sky.MainActivity;
import com.valtalia.sky.R;
import com.valtalia.sky.api.ApiFactory;
import com.valtalia.sky.api.RequestApi;
import com.valtalia.sky.bean.HttpResult;
import com.valtalia.sky.bean.moudel.RegistInfo;
import com.valtalia.sky.bean.moudel.SwitchInfo;
import com.valtalia.sky.dialog.AgreementPop2;
import com.valtalia.sky.dialog.LocationPop;
import com.valtalia.sky.rx.RxSubscriber;
import com.valtalia.sky.sp.SPUtils;
import com.valtalia.sky.utils.PermissionsUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WelcomeActivity extends AppCompatActivity {
    /**
     * 5000 ms, so the fade lasts five seconds and the switch request waits that long.
     */
    private static final int ANIMATION_TIME = 5000;
    private AlphaAnimation fadeIn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        checkPermission();
        // Fades from 10% to full opacity.
        fadeIn = new AlphaAnimation(0.1f, 1.0f);
        fadeIn.setDuration(ANIMATION_TIME);
        findViewById(R.id.iv_lauch_bg).startAnimation(fadeIn);
        // Attached after startAnimation; the start callback still arrives because the animation
        // only begins when the view is next drawn.
        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                String customKey = (String) SPUtils.get("customKey", "");
                // With no stored key, the splash stays up until the fade ends. With a key,
                // MainActivity opens but this activity is not finished, so the end callback below
                // still runs.
                if (!TextUtils.isEmpty(customKey)) {
                    startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Runs on every launch, including launches that already jumped to MainActivity;
                // checkAgreement then skips the prompt once consent is saved.
                getSwitchInfo();
            }
        });

    }

    private void getSwitchInfo() {
        ApiFactory.getArticleApi().getSwitchInfo(RequestApi.getResgisterBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<JsonArray>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(HttpResult<JsonArray> httpResult) {

                        // On any code but "1", the server message is shown and no prompt appears,
                        // leaving the user on the splash.
                        if (!httpResult.getCode().equals("1")) {
                            Toast.makeText(WelcomeActivity.this, httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Only the first array element is parsed, and checkAgreement uses the
                        // result only to test that it is not null.
                        SwitchInfo bean = SwitchInfo.getBean(httpResult.getData().get(0));
                        checkAgreement(bean);
                    }
                });
    }

    private void checkPermission() {
        String permissions[] = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION};
        // The callback object passed here, permissionsResult, receives the outcome; the system's
        // results reach PermissionsUtils through onRequestPermissionsResult below.
        PermissionsUtils.getInstance().chekPermissions(this, permissions, permissionsResult);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 请求权限的回调，在其中判断权限是否请求成功
     */
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            // Records the grant under "isPermitted" in the shared preferences.
            SPUtils.put("isPermitted", true);

        }

        @Override
        public void forbitPermissons() {
            // Only a LocationPop is created; the fade and launch flow carry on regardless.
            new LocationPop(WelcomeActivity.this);

        }
    };
    /**
     * Set on the first prompt; checkAgreement returns early while it is non-null, so one activity
     * never builds a second prompt.
     */
    private AgreementPop2 agreementPop;

    private void checkAgreement(SwitchInfo switchInfo) {
        // Shows nothing when consent is already stored or the switch info is null.
        if (!SPUtils.getBoolean("is_agreement_see", false) && switchInfo != null) {
            if (agreementPop != null) {
                return;
            }
            agreementPop = new AgreementPop2(this);
            agreementPop.setOnButtonClickListener(new AgreementPop2.OnButtonClickListener() {
                @Override
                public void onCancel1Click() {
                }

                @Override
                public void onCancel2Click() {
                    // Declining closes the welcome screen without registering.
                    WelcomeActivity.this.finish();
                }

                @Override
                public void onConfirm1Click() {
                    // Acceptance is saved once registration succeeds, so a failed registration
                    // brings the prompt back on the next launch.
                    gotoMain();
                }

                @Override
                public void onConfirm2Click() {
                }
            });
        }
    }

    /**
     * Registers and stores customKey and the consent, which makes later launches jump to
     * MainActivity as soon as the fade starts, then opens MainActivity.
     */
    private void gotoMain() {
        ApiFactory.getArticleApi().getRegistInfo(RequestApi.getResgisterBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<JsonArray>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(HttpResult<JsonArray> httpResult) {

                        if (!httpResult.getCode().equals("1")) {
                            Toast.makeText(WelcomeActivity.this, httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        RegistInfo bean = RegistInfo.getBean(httpResult.getData().get(0));
                        SPUtils.put("customKey", bean.customKey);
                        SPUtils.put("is_agreement_see", true);
                        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                        // The welcome screen is not finished, so it stays under MainActivity in
                        // the back stack.
                        startActivity(intent);
                    }
                });
    }
}
