/*
 * Builds a full-screen popup from the pop_withdraw_list layout and shows it at the bottom of the
 * activity from inside the constructor, so creating the object is enough to display it. The close
 * icon is its only control, and tapping it dismisses the popup; the dismiss listener and the two
 * init helpers add no behaviour.
 */
package com.valtalia.sky.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.valtalia.sky.R;

public class FillWXNoPop extends PopupWindow implements View.OnClickListener {


    private Activity context;

    public FillWXNoPop(Activity context) {
        this.context = context;
        initPop();
    }

    private void initPop() {
        View view = View.inflate(context, R.layout.pop_withdraw_list, null);
        setContentView(view);
        setFocusable(true);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView mIvClose = view.findViewById(R.id.iv_close);
        mIvClose.setOnClickListener(this);
        initListener();
        initData();
        //Dismiss监听;
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        setAnimationStyle(R.style.pop_animation);
        // Showing happens at the end of initPop, so width, height, background and animation style
        // must all be set above it; an animation style set after showing would only apply the next
        // time the popup is shown.
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }


    @Override
    public void onClick(View v) {
        // Only the close icon has this listener, so no other id arrives here.
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }



    private void initListener() {

    }

    private void initData() {

    }
}
