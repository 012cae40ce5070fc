/*
 * Shows a full-screen bottom popup about location access, with its message chosen by the
 * isPermitted flag read through SPUtils. The close icon and the later button dismiss it. The
 * location button runs checkPermission, which passes one permission list and the permissionsResult
 * callback to PermissionsUtils. When PermissionsUtils reports success, the callback stores
 * isPermitted as true, which changes the message the next time a LocationPop is built. The popup
 * stays open either way.
 */
package com.valtalia.sky.dialog;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valtalia.sky.R;
import com.valtalia.sky.sp.SPUtils;
import com.valtalia.sky.utils.PermissionsUtils;

public class LocationPop extends PopupWindow implements View.OnClickListener {




    private Activity context;

    public LocationPop(Activity context) {
        this.context = context;
        initPop();
    }

    private void initPop() {
        View view = View.inflate(context, R.layout.pop_location_list, null);
        setContentView(view);
        setFocusable(true);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView mIvClose = view.findViewById(R.id.iv_close);
        TextView tv_later = view.findViewById(R.id.tv_later);
        // The default is true, so before the key has ever been stored the else branch's text is
        // shown; only a stored false selects the first text.
        boolean isPermitted = (boolean)SPUtils.get("isPermitted", true);
        TextView tv_location = view.findViewById(R.id.tv_location);
        TextView tv_location_value = view.findViewById(R.id.tv_location_value);

        if (!isPermitted){
            tv_location_value.setText("便于我们根据您具体位置 提供精准天气服务");
        }else{
            tv_location_value.setText("开启定位失败");
        }

        mIvClose.setOnClickListener(this);
        tv_later.setOnClickListener(this);
        tv_location.setOnClickListener(this);

        initListener();
        initData();
        //Dismiss监听;
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // This is set before showAtLocation below because the animation style only takes effect
        // for a show that happens after it is set.
        setAnimationStyle(R.style.pop_animation);
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_later:
                dismiss();
                break;
            case R.id.tv_location:
                // The popup stays open here; the outcome comes back later through
                // permissionsResult, not as a return value.
                requestPermissions();
                break;
        }
    }


    /**
     * 申请所需权限
     */
    private void requestPermissions() {
        checkPermission();
    }













    private void checkPermission() {
        // Storage, camera, phone and the coarse and fine location permissions go to
        // PermissionsUtils together in one call, along with the shared callback.
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE,//拨打电话
                Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_COARSE_LOCATION,//地理位置
                Manifest.permission.ACCESS_FINE_LOCATION};

        PermissionsUtils.getInstance().chekPermissions(context, permissions, permissionsResult);
    }

    /**
     * A field initializer runs before the constructor body, so this callback already exists before
     * any click can reach checkPermission. Only the granted path writes to storage; a refusal
     * leaves isPermitted at whatever it held before.
     */
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            SPUtils.put("isPermitted" , true);
        }

        @Override
        public void forbitPermissons() {

        }
    };
    private void initListener() {

    }

    private void initData() {
    }

}
