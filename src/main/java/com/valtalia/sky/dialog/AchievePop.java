/*
 * Shows a full-screen reward popup as soon as it is constructed, filled from a
 * SignInfo.SevenDaysBonusesInfoData. Construction inflates the layout, starts an endless rotation
 * on the light image and a four-second countdown that enables the close text, then fills in the
 * amounts and shows the window. Taps on the close text or the main button go through onClick,
 * which reports to the listener interfaces and closes through startDismiss. Every dismissal calls
 * the close listener. Because the popup is shown inside the constructor, listeners can only be
 * attached after it is already visible.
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
import com.valtalia.sky.bean.moudel.SignInfo;

public class AchievePop<T> extends PopupWindow implements View.OnClickListener {

    private OnDoubleClickListener onDoubleClickListener;
    private OnButtonClickListener onButtonClickListener;
    private OnCloseClickListener onCloseClickListener;
    private Activity context;

    private ImageView mIvImage;
    private TextView mTvContent;
    private TextView mTvButton;
    private ImageView mIvSmall;
    private TextView mTvTips;
    private TextView mTvClose;
    private FrameLayout mExpressContainer;

    private CountDownTimer dismissCountDownTimer;
    private RelativeLayout mRlDoubleContainer;
    private RelativeLayout mRlDouble;
    private TextView mTvDoubleCount;

    /**
     * isDouble is set only by setDouble; isCanClose becomes true when the close countdown
     * finishes. Together they decide what a main button click does.
     */
    private boolean isDouble = false;
    private boolean isCanClose = false;
    private TextView tv_pop_achieve_title;
    private String type;
    SignInfo.SevenDaysBonusesInfoData signInfo;

    public AchievePop(Activity context, String type, SignInfo.SevenDaysBonusesInfoData signInfo) {
        this.context = context;
        this.type = type;
        this.signInfo = signInfo;
        initPop(signInfo);

    }

    private void initPop(SignInfo.SevenDaysBonusesInfoData signInfo) {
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
        mExpressContainer = view.findViewById(R.id.fl_pop_achieve_container);
        tv_pop_achieve_title = view.findViewById(R.id.tv_pop_achieve_title);

        ScrollView mSvAdContainer = view.findViewById(R.id.sv_ad_container);
        mRlDoubleContainer = view.findViewById(R.id.rl_pop_achieve_double_container);
        mRlDouble = view.findViewById(R.id.rl_pop_achieve_double);
        mTvDoubleCount = view.findViewById(R.id.tv_pop_achieve_double_count);
        TextView tv_total_gold=view.findViewById(R.id.tv_total_gold);
        mTvButton.setOnClickListener(this);
        mTvClose.setOnClickListener(this);

        // Disabled until the countdown in startCountDownClose finishes, so early taps on the close
        // text fire no click.
        mTvClose.setEnabled(false);

        //启动旋转动画
        rotateAnim(mIvLight);

        //设置类型
        setType();

        //默认开启自动关闭倒计时
        startCountDownClose();

        // The title shows validMoney in 金币, the content shows it divided by 10000 as an
        // approximate 元 value, and the total line shows bonusesMoney; signInfo must be non-null
        // here.
        tv_pop_achieve_title.setText(signInfo.validMoney +"金币");
        mTvContent.setText("\u2248" +signInfo.validMoney / 10000 + "元");
        tv_total_gold.setText("恭喜你获得" + signInfo.bonusesMoney + "金币");

        // Runs on every dismissal, whether from the close text, the main button or the back key,
        // so the close listener hears about all of them.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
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
        switch (v.getId()) {
            case R.id.tv_pop_achieve_close: //关闭按钮
                startDismiss();
                break;

            case R.id.tv_pop_achieve_button: //按钮点击
                //回调点击
                if (onButtonClickListener != null) {
                    onButtonClickListener.onButtonClick();
                }
                // The button listener runs first on every click. Before doubling, the click is
                // then forwarded to the double listener. After doubling, it closes the popup only
                // once isCanClose is set and otherwise does nothing more.
                if (isDouble) {
                    //加倍成功
                    if (isCanClose) {
                        startDismiss();
                    }
                } else {
                    //回调加倍点击
                    if (onDoubleClickListener != null) {
                        onDoubleClickListener.onDoubleClick();
                    }
                }

                break;
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public void setOnDoubleClickListener(OnDoubleClickListener onDoubleClickListener) {
        this.onDoubleClickListener = onDoubleClickListener;
    }

    /**
     * 监听弹窗关闭
     *
     * @param onCloseClickListener
     */
    public void setOnCloseClickListener(OnCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    /**
     * Marks the reward as doubled and relabels the button, which moves later clicks into the
     * closing branch of onClick.
     */
    private void setDouble() {
        isDouble = true;
        mTvButton.setText("加倍成功");
        mTvButton.setVisibility(View.VISIBLE);
    }

    public void getDoubleReward() {

    }

    private void rotateAnim(View view) {
        // Turns the view around its own centre once every 3000 ms at constant speed and restarts
        // forever; nothing in this class stops it.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 359,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(3000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);

        view.startAnimation(rotateAnimation);
    }

    private void setType() {
        // Calls equals on type, so a null type makes construction throw a NullPointerException.
        type.equals("gold");
    }

    /**
     * 关闭倒计时
     */
    private void startCountDownClose() {
        int closeSeconds = 4;
        // Counts down 4000 ms in 1000 ms ticks. The label shows whole seconds left, truncated by
        // integer division (2999 ms shows 2). onFinish then enables the close text and sets
        // isCanClose.
        new CountDownTimer(closeSeconds * 1000, 1000) {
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
        }.start();
    }

    /**
     * 关闭弹窗，关闭计时器只创建一次
     */
    private void startDismiss() {
        // Returns early once a timer exists, so repeated taps cannot start several dismiss timers.
        if (dismissCountDownTimer != null) {
            return;
        }
        int delaySeconds = 0;
        // A zero-length timer whose onFinish calls dismiss(); its onTick does nothing.
        dismissCountDownTimer = new CountDownTimer(delaySeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                dismiss();
            }
        }.start();
    }

    public interface OnButtonClickListener {
        void onButtonClick();
    }

    public interface OnDoubleClickListener {
        void onDoubleClick();
    }

    public interface OnCloseClickListener {
        void onCloseClick();
    }
}
