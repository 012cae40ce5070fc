/*
 * Shows a full-screen agreement popup with two panels as soon as it is constructed. The first
 * panel offers confirm and cancel, plus a line with two tappable links that open WebViewActivity.
 * Cancelling there switches to the second panel, whose confirm returns to the first and whose
 * cancel closes the popup. Each button reports to OnButtonClickListener before the panel switch or
 * dismissal, and that listener can only be set after the popup is already showing.
 */
package com.valtalia.sky.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valtalia.sky.R;
import com.valtalia.sky.ui.activity.WebViewActivity;

public class AgreementPop2 extends PopupWindow implements View.OnClickListener {

    private OnButtonClickListener onButtonClickListener;
    private Activity context;
    private LinearLayout layout1;
    private LinearLayout layout2;

    public AgreementPop2(Activity context) {
        this.context = context;
        initPop();
    }

    private void initPop() {
        View view = View.inflate(context, R.layout.pop_agreement_2, null);
        setContentView(view);
        setFocusable(true);
        setOutsideTouchable(true);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        layout1 = view.findViewById(R.id.ll_pop_agreement_1);
        layout2 = view.findViewById(R.id.ll_pop_agreement_2);
        TextView mTvCancel1 = view.findViewById(R.id.tv_pop_agreement_1_cancel);
        TextView mTvConfirm1 = view.findViewById(R.id.tv_pop_agreement_1_confirm);
        TextView mTvAgreement = view.findViewById(R.id.tv_pop_agreement_1_agreement);
        TextView mTvCancel2 = view.findViewById(R.id.tv_pop_agreement_2_cancel);
        TextView mTvConfirm2 = view.findViewById(R.id.tv_pop_agreement_2_confirm);

        // Span offsets count characters of this exact string: 5 to 11 covers 《用户协议》 and 12 to 18
        // covers 《隐私协议》 (end exclusive, 18 being the length). Editing the text means moving these
        // offsets.
        SpannableString spannableString = new SpannableString("查看完整版《用户协议》和《隐私协议》");
        spannableString.setSpan(new MyClickSpan(1), 5, 11, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new MyClickSpan(2), 12, 18, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mTvAgreement.setText(spannableString);
        // LinkMovementMethod routes touches to the ClickableSpans; without it the links would not
        // respond.
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        mTvCancel1.setOnClickListener(this);
        mTvConfirm1.setOnClickListener(this);
        mTvCancel2.setOnClickListener(this);
        mTvConfirm2.setOnClickListener(this);

        // The dismiss listener does nothing, so closing is reported only through the button
        // callbacks already fired.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        setAnimationStyle(R.style.pop_animation);
        showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pop_agreement_1_cancel:
                if (onButtonClickListener != null) {
                    onButtonClickListener.onCancel1Click();
                }
                // INVISIBLE rather than GONE keeps the hidden panel's space in the layout.
                layout1.setVisibility(View.INVISIBLE);
                layout2.setVisibility(View.VISIBLE);
                break;

            case R.id.tv_pop_agreement_1_confirm:
                if (onButtonClickListener != null) {
                    onButtonClickListener.onConfirm1Click();
                }
                // Only confirming on the first panel or cancelling on the second closes the popup;
                // the other two buttons just swap panels.
                dismiss();
                break;

            case R.id.tv_pop_agreement_2_cancel:
                if (onButtonClickListener != null) {
                    onButtonClickListener.onCancel2Click();
                }
                dismiss();
                break;

            case R.id.tv_pop_agreement_2_confirm:
                if (onButtonClickListener != null) {
                    onButtonClickListener.onConfirm2Click();
                }
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.INVISIBLE);
                break;
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    /**
     * Each method matches one of the four buttons and is called before that button's panel change
     * or dismissal.
     */
    public interface OnButtonClickListener {
        void onCancel1Click();
        void onConfirm1Click();
        void onCancel2Click();
        void onConfirm2Click();
    }

    /**
     * Carries the link number given at construction; onClick opens a page only for 1 or 2, and
     * other numbers do nothing.
     */
    private class MyClickSpan extends ClickableSpan {

        private int type;

        public MyClickSpan(int type) {
            this.type = type;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(context.getResources().getColor(R.color.text_color_agreement));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            switch (type) {
                case 1:
                    // Both cases pass a page title and an address to WebViewActivity under the
                    // extras keys title and url, then start it from the owning Activity.
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("title", "用户协议");
                    intent.putExtra("url", "http://www.agreement-site.example/userAgreement.html");
                    context.startActivity(intent);
                    break;

                case 2:
                    Intent privacyIntent = new Intent(context, WebViewActivity.class);
                    privacyIntent.putExtra("title", "隐私协议");
                    privacyIntent.putExtra("url", "http://www.agreement-site.example/appPrivacy.html");
                    context.startActivity(privacyIntent);
                    break;
            }
        }
    }
}
