/*
 * Shows a centered tip popup over a dimmed activity, with a title and content that the caller sets
 * after construction. The activity's window alpha is lowered to 0.7 before showing and restored to
 * 1.0 in the dismiss listener, which also notifies the optional close listener. The close icon and
 * the close text are both ignored until a three-second countdown sets isCanClose. After that,
 * either one dismisses through startDismiss.
 */
package com.valtalia.sky.dialog;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valtalia.sky.R;
import com.valtalia.sky.utils.CommonUtils;

public class TipsPop extends PopupWindow implements View.OnClickListener {


    private TextView mTvTitle;
    private TextView mTvContent;
    private FrameLayout mExpressContainer;
    private TextView mTvClose;
    /**
     * This stays false until the close countdown finishes; both close controls check it before
     * dismissing.
     */
    private boolean isCanClose;
    private CountDownTimer dismissCountDownTimer;
    /**
     * This is optional and set after the popup is already showing; the dismiss listener skips it
     * when null.
     */
    private OnCloseListener onCloseListener;
    private Activity context;

    public TipsPop(Activity context) {
        this.context = context;
        initPop();
    }

    private void initPop() {
        // The activity is dimmed before the popup is shown. The dismiss listener below sets alpha
        // back to 1.0, so every path that dismisses the popup restores full brightness.
        CommonUtils.setBackgroundAlpha(context, 0.7f);
        View view = View.inflate(context, R.layout.pop_tips, null);
        setContentView(view);
        setFocusable(true);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mTvTitle = view.findViewById(R.id.tv_pop_tips_title);
        mTvContent = view.findViewById(R.id.tv_pop_tips_content);
        ImageView mIvClose = view.findViewById(R.id.iv_pop_close);
        mTvClose = view.findViewById(R.id.tv_pop_achieve_close);
        mExpressContainer = view.findViewById(R.id.fl_pop_achieve_gold_container);
        mIvClose.setOnClickListener(this);
        mTvClose.setOnClickListener(this);
        startCountDownClose();

        //Dismiss监听;
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.setBackgroundAlpha(context, 1.0f);
                if (onCloseListener != null) {
                    onCloseListener.onClose();
                }
            }
        });
        setAnimationStyle(R.style.pop_animation);
        showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pop_close:
            case R.id.tv_pop_achieve_close:
                // Taps during the countdown are dropped, not queued, so the user has to tap again
                // once closing is allowed.
                if (isCanClose) {
                    startDismiss();
                }
                break;
        }
    }

    /**
     * This works only after construction, because initPop assigns the title and content views. The
     * popup is already showing, so the new text replaces the old text in place.
     */
    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setTitleSize(float size) {
        mTvTitle.setTextSize(size);
    }

    public void setContent(String content) {
        mTvContent.setText(content);
    }

    private void loadExpressAd() {
        mExpressContainer.removeAllViews();

    }

    private void bindDislike() {

    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    private void startCountDownClose() {
        int closeSeconds = 2;

        // The countdown runs for (2 + 1) * 1000 = 3000 ms. Integer division in onTick means a tick
        // with 2,999 ms left shows 2.
        CountDownTimer countDownTimer = new CountDownTimer((closeSeconds + 1) * 1000, 1000) {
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
        // Only the first call creates the timer, so repeated taps after the countdown schedule a
        // single dismissal.
        if (dismissCountDownTimer != null) {
            return;
        }
        int delaySeconds = 0;
        // With a zero length, CountDownTimer.start calls onFinish at once, so dismiss runs during
        // this call.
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

    private void requestAdShow() {

    }

    public interface OnCloseListener {
        void onClose();
    }
}
