package com.valtalia.sky.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valtalia.sky.Constants.EventCode;
import com.valtalia.sky.bean.BaseEvent;
import com.valtalia.sky.utils.LogUtils;
import com.valtalia.sky.utils.WXUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Static so that onNewIntent reuses the api set in onCreate.
     */
    public static IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //处理拿到的结果

        //获取到api
        api = WXUtils.getApi(this);

        //api处理请求结果
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent keeps getIntent in step with the newest result before it is handled.
        super.onNewIntent(intent);

        //更新Intent
        setIntent(intent);
        //更新API请求结果
        api.handleIntent(intent, this);
    }

    /**
     * 向微信发起请求后，微信处理的请求
     *
     * @param baseReq
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * 用户事件给微信的响应
     *
     * @param baseResp
     */
    @Override
    public void onResp(BaseResp baseResp) {

        // Denied and cancelled both post EVENT_WECHAT_CANCEL as a login failure; any other error
        // code posts nothing.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                LogUtils.d("用户拒绝授权");
                // 微信登录失败
                EventBus.getDefault().post(new BaseEvent(EventCode.EVENT_WECHAT_CANCEL));
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                LogUtils.d("用户取消");
                // 微信登录失败
                EventBus.getDefault().post(new BaseEvent(EventCode.EVENT_WECHAT_CANCEL));
                break;
            case BaseResp.ErrCode.ERR_OK:
                LogUtils.d("用户同意");

                // COMMAND_SENDAUTH is checked before the cast to SendAuth.Resp. Only these responses
                // carry the auth code, which EVENT_WECHAT_LOGIN passes on to the login page.
                if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    //授权，将code通知给登录页
                    SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                    BaseEvent event = new BaseEvent(EventCode.EVENT_WECHAT_LOGIN);
                    event.setData(resp.code);
                    EventBus.getDefault().post(event);
                }

                break;
        }

        // Finishes in every case, so this entry screen never stays open after a result arrives.
        this.finish();

    }
}
