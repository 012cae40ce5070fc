/*
 * Runs a timed eye-exercise session: a 15-second countdown ticks once a second beside an endlessly
 * scaling and spinning image. When it ends, the screen shows a done label, asks the server for the
 * exercise reward, and makes that label close the screen. The timer is kept in a field so a
 * restart cancels the old one and onDestroy stops it. Tapping the image restarts only the
 * animation, not the countdown.
 */
package com.valtalia.sky.ui.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.valtalia.sky.R;
import com.valtalia.sky.api.ApiFactory;
import com.valtalia.sky.api.RequestApi;
import com.valtalia.sky.base.BaseActivity;
import com.valtalia.sky.bean.HttpResult;
import com.valtalia.sky.bean.moudel.HttpTaskAwardInfo;
import com.valtalia.sky.rx.RxSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 眼保健操体验
 */
public class EyeExprienceActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_title_text;
    private ImageView iv_target_eye_practice_c;
    private TextView tv_target_eye_practice_countdown;

    /**
     * Seconds shown on screen; each tick lowers it by one, so the first tick shows "14s".
     */
    private int countDown = 15;
    private CountDownTimer countDownTimer;

    @Override
    public int intiLayout() {
        return R.layout.activity_eye_exprience;
    }

    @Override
    public void initView() {
        tv_title_text = findViewById(R.id.tv_title_text);
        LinearLayout btn_back = findViewById(R.id.btn_back);
        iv_target_eye_practice_c = findViewById(R.id.iv_target_eye_practice_c);
        tv_target_eye_practice_countdown = findViewById(R.id.tv_target_eye_practice_countdown);

        btn_back.setOnClickListener(this);
        iv_target_eye_practice_c.setOnClickListener(this);
    }

    @Override
    public void initData() {
        startCountDown();
        startAnim();

        tv_title_text.setText("眼保健康");
    }

    private void startCountDown() {
        // Cancelling any running timer first keeps two timers from updating the label and
        // requesting the reward twice.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        //15秒倒计时，每秒更新一次
        countDownTimer = new CountDownTimer(15 * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The label comes from this counter, not from millisUntilFinished.
                countDown--;
                tv_target_eye_practice_countdown.setText(countDown + "s");
            }

            @Override
            public void onFinish() {


                tv_target_eye_practice_countdown.setText("完成");
                //领取眼保健奖励
                ApiFactory.getArticleApi()
                        .getAwardInfo(RequestApi.getActionBonuses("a_p_t_c_ybjc_1"))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxSubscriber<HttpResult<JsonArray>>() {

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);

                            }

                            @Override
                            public void onNext(HttpResult<JsonArray> httpResult) {

                                // Code "1" means success; any other code shows the server message
                                // and skips reading the award.
                                if (!httpResult.getCode().equals("1")) {
                                    Toast.makeText(EyeExprienceActivity.this, httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                                    return;
                                } else {

                                    // Takes the first element of the returned array as the award
                                    // and hands it to HttpTaskAwardInfo.getBean.
                                    JsonElement awardJson = httpResult.getData().get(0);

                                    HttpTaskAwardInfo.getBean(awardJson);

                                }

                            }
                        });
                //体验结束之后点击返回
                tv_target_eye_practice_countdown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
            }
        }.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.iv_target_eye_practice_c:
                startAnim();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving before the end stops the countdown, so no reward is asked for.
        countDownTimer.cancel();
    }

    /**
     * Builds a fresh set on each call and starts it on the image, replacing any animation already
     * running there.
     */
    private void startAnim() {
        //缩放动画

        AnimationSet animationSet = new AnimationSet(false);
        // Scales between 0.8 and 1.2 about the image centre, reversing direction each cycle so it
        // pulses.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.2f, 0.8f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setDuration(2000);

        // Full turn about the centre with a linear interpolator, so the spin speed stays constant.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatMode(Animation.RESTART);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setDuration(4000);

        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(rotate);
        animationSet.setDuration(4000);
        iv_target_eye_practice_c.startAnimation(animationSet);

    }
}
