/*
 * Shows a centered reward popup with a spinning light image, the coin amount, its yuan estimate
 * and the bonus amount, all filled in from the constructor arguments before the popup appears. A
 * four-second countdown keeps the close text disabled and then sets isCanClose. The main button
 * first notifies the button listener. It then either dismisses, in the doubled state and only once
 * isCanClose is set, or notifies the double listener. The close text dismisses through
 * startDismiss. Every dismissal is forwarded to the close listener by the dismiss listener.
 */
package com.valtalia.sky.dialog;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valtalia.sky.R;
import com.valtalia.sky.bean.moudel.HttpTaskAwardInfo;
import com.valtalia.sky.bean.moudel.SignInfo;

public class MoneyPop<T> extends PopupWindow implements View.OnClickListener {


    private ImageView mIvImage;
    private FrameLayout mExpressContainer;
    private TextView mTvContent;
    private TextView mTvButton;
    private ImageView mIvSmall;
    private TextView mTvTips;
    private TextView mTvClose;
    private RelativeLayout mRlDouble;
    /**
     * This picks what the main button does: false sends taps to the double listener, and true lets
     * them dismiss once closing is allowed. Only setDouble sets it to true.
     */
    private boolean isDouble = false;
    private String type;
    private OnDoubleClickListener onDoubleClickListener;
    private OnCloseClickListener onCloseClickListener;
    private OnButtonClickListener onButtonClickListener;
    /**
     * This is null until the first startDismiss call; once it is set, it blocks any further
     * dismiss scheduling.
     */
    private CountDownTimer dismissCountDownTimer;
    private RelativeLayout mRlDoubleContainer;
    private TextView mTvDoubleCount;
    /**
     * This becomes true only in the close countdown's onFinish, about four seconds after
     * construction.
     */
    private boolean isCanClose = false;
    private Activity context;
    private TextView tv_pop_achieve_title;
    private HttpTaskAwardInfo.ChangeMap.Gold bean;
    SignInfo.SevenDaysBonusesInfoData signInfo;
    private String bonusesMoney;
    private double validMoney;

    /**
     * The popup is already showing when the constructor returns, so listeners set on the new
     * object only affect clicks and dismissals that happen afterwards.
     */
    public MoneyPop(Activity context, double validMoney, String bonusesMoney) {

        this.context = context;
        this.validMoney = validMoney;
        this.bonusesMoney = bonusesMoney;
        initPop(validMoney);
    }

    private void initPop(double validMoney) {
        View view = View.inflate(context, R.layout.pop_achieve, null);
        setContentView(view);
        setFocusable(true);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        ImageView mIvLight = view.findViewById(R.id.iv_pop_achieve_light);
        mIvImage = view.findViewById(R.id.iv_pop_achieve_image);
        mTvContent = view.findViewById(R.id.tv_pop_achieve_content);
        mTvButton = view.findViewById(R.id.tv_pop_achieve_button);
        mIvSmall = view.findViewById(R.id.iv_pop_achieve_small);
        mTvTips = view.findViewById(R.id.tv_pop_achieve_tips);
        mTvClose = view.findViewById(R.id.tv_pop_achieve_close);
        TextView tv_total_gold = view.findViewById(R.id.tv_total_gold);
        mExpressContainer = view.findViewById(R.id.fl_pop_achieve_container);
        tv_pop_achieve_title = view.findViewById(R.id.tv_pop_achieve_title);
        ScrollView sv_ad_container = view.findViewById(R.id.sv_ad_container);

        TextView tv_pop_achieve_button = view.findViewById(R.id.tv_pop_achieve_button);
        tv_pop_achieve_button.setOnClickListener(this);

        mRlDoubleContainer = view.findViewById(R.id.rl_pop_achieve_double_container);
        mRlDouble = view.findViewById(R.id.rl_pop_achieve_double);
        mTvDoubleCount = view.findViewById(R.id.tv_pop_achieve_double_count);

        mTvButton.setOnClickListener(this);
        mTvClose.setOnClickListener(this);
        // The close text stays disabled until startCountDownClose finishes, so it ignores taps for
        // the first four seconds and its listener cannot fire early.
        mTvClose.setEnabled(false);
        rotateAnim(mIvLight);

        setType();
        startCountDownClose();


        // This is plain double concatenation: a validMoney of 2500 shows as 2500.0 before the coin
        // label. The line below divides by 10000 for the yuan estimate, so 2500.0 / 10000 gives
        // 0.25.
        tv_pop_achieve_title.setText(validMoney + "金币");
        mTvContent.setText("≈" + validMoney / 10000 + "元");



        //金币信息
        tv_total_gold.setText("恭喜你获得" + bonusesMoney + "金币");

        //Dismiss监听;
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // This runs whenever dismiss is called, from either button or any other path, so
                // the close listener hears about every closing, not only close-text taps.
                if (onCloseClickListener != null) {
                    onCloseClickListener.onCloseClick();
                }
            }
        });
        setAnimationStyle(R.style.pop_animation);
        showAtLocation(view, Gravity.CENTER, 0, 0);
    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_pop_achieve_button:
                    // The button listener fires on every tap, before the double-or-dismiss
                    // decision below.
                    if (onButtonClickListener != null) {
                        onButtonClickListener.onButtonClick();
                    }
                    if (isDouble) {
                        // In the doubled state, a tap before the countdown ends does nothing
                        // beyond the button listener call above.
                        if (isCanClose) {
                            startDismiss();
                        }
                    } else {
                        if (onDoubleClickListener != null) {
                            onDoubleClickListener.onDoubleClick();
                        }
                    }

                break;
            case R.id.tv_pop_achieve_close:
                startDismiss();
                break;
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public void setOnDoubleClickListener(OnDoubleClickListener onDoubleClickListener) {
        this.onDoubleClickListener = onDoubleClickListener;
    }

    public void setOnCloseClickListener(OnCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    private void setDouble() {
        isDouble = true;
        mTvButton.setText("加倍成功");
        mTvButton.setVisibility(View.VISIBLE);
    }

    public void getDoubleReward() {

    }

    private void rotateAnim(View view) {
        // Rotates 0 to 359 degrees about the view's center, so the restart frame does not repeat
        // 360 = 0. One turn takes 3 s, and it repeats forever.
        RotateAnimation rotateAnim = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.setDuration(3000);
        rotateAnim.setRepeatCount(Animation.INFINITE);
        rotateAnim.setRepeatMode(Animation.RESTART);
        view.startAnimation(rotateAnim);
    }

    private void setType() {
    }

    private void startCountDownClose() {
        //设置限制点击时间
        int closeSeconds = 4;
        // Ticks show the remaining whole seconds by integer division, so 3,999 ms left shows 3.
        // onFinish enables the close text and sets isCanClose.
        CountDownTimer countDownTimer = new CountDownTimer(closeSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvClose.setText(millisUntilFinished / 1000 + "秒后关闭");
            }

            @Override
            public void onFinish() {
                mTvClose.setEnabled(true);
                mTvClose.setText("点击关闭");
                isCanClose = true;
            }
        };
        countDownTimer.start();
    }

    private void startDismiss() {
        // Repeated taps are ignored here: only the first call creates a timer, so dismissal is
        // scheduled once per popup.
        if (dismissCountDownTimer != null) {
            return;
        }
        int delaySeconds = 0;
        // With a zero length, CountDownTimer.start calls onFinish straight away, so dismiss runs
        // during this call rather than after a delay.
        dismissCountDownTimer = new CountDownTimer(delaySeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                dismiss();
            }
        };
        dismissCountDownTimer.start();
    }

    /**
     * These callbacks are optional and set by the host after construction; each call site checks
     * for null before invoking one.
     */
    public interface OnDoubleClickListener {
        void onDoubleClick();
    }

    public interface OnCloseClickListener {
        void onCloseClick();
    }

    public interface OnButtonClickListener {
        void onButtonClick();
    }
}
