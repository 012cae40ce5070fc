/*
 * Builds a share card from the user's avatar, the stored invite code and an image supplied by the
 * server, then renders the card to a bitmap and sends it to WeChat as an image message. initView
 * fills the card from preferences and starts getQrCodeUrl. The two share buttons check that WeChat
 * is installed and call shareImageToWx with 0 for chat or 1 for moments, which draws
 * rl_share_image through convertViewToBitmap. onResume and onPause report the screen to
 * MobclickAgent analytics.
 */
package com.valtalia.sky.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.valtalia.sky.R;
import com.valtalia.sky.api.ApiFactory;
import com.valtalia.sky.api.RequestApi;
import com.valtalia.sky.base.BaseActivity;
import com.valtalia.sky.bean.HttpResult;
import com.valtalia.sky.bean.moudel.ShareImageInfo;
import com.valtalia.sky.rx.RxSubscriber;
import com.valtalia.sky.sp.SPUtils;
import com.valtalia.sky.utils.CommonUtils;
import com.valtalia.sky.utils.GlideUtils;
import com.valtalia.sky.utils.WXUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShareImageActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_share_image_avatar,iv_share_image_code;
    private RelativeLayout rl_share_image;
    /**
     * Checked by shareImageToWx; while it is false, a tap only shows an "image generating" toast
     * and nothing is sent.
     */
    private boolean isImageReady=true;


    @Override
    public int intiLayout() {
        return R.layout.activity_share_image;
    }

    @Override
    public void initView() {
        LinearLayout ll_share_image_weixin=(LinearLayout)findViewById(R.id.ll_share_image_weixin);
        LinearLayout ll_share_image_pengyouquan=(LinearLayout)findViewById(R.id.ll_share_image_pengyouquan);
        RelativeLayout rl_back=(RelativeLayout)findViewById(R.id.rl_back);
        iv_share_image_avatar=(ImageView)findViewById(R.id.iv_share_image_avatar);
        TextView tv_share_image_text=(TextView)findViewById(R.id.tv_share_image_text);
        iv_share_image_code=(ImageView) findViewById(R.id.iv_share_image_code);
        rl_share_image=(RelativeLayout) findViewById(R.id.rl_share_image);
        ll_share_image_weixin.setOnClickListener(this);
        ll_share_image_pengyouquan.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        String headImage = SPUtils.getString("headImg", "");
        String inviteCode = SPUtils.getString("inviteCode", "");
        GlideUtils.getInstance().loadCircleImage(this,headImage,iv_share_image_avatar);
        // With no stored code the label shows just the prefix.
        tv_share_image_text.setText("我的邀请码:"+inviteCode);
        // Called last, after iv_share_image_code has been found, because the response handler
        // loads its picture into that view.
        getQrCodeUrl();
    }

    private void getQrCodeUrl() {
        // Asks the dynamic-info endpoint for the single key "shareUrl".
        List<String> switchKeys = new ArrayList<>();
        switchKeys.add("shareUrl");
        ApiFactory.getArticleApi().getDynamicInfo(RequestApi.getShareInfoBody(switchKeys))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<JsonArray>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(HttpResult<JsonArray> httpResult) {
                            // Any code but "1" shows the server message and leaves the code view
                            // as it is.
                            if (!httpResult.getCode().equals("1")) {
                                Toast.makeText(ShareImageActivity.this, httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Only the first element of the data array is parsed; its shareUrl is
                            // then loaded as the picture in the code view, with R.mipmap.app_round
                            // passed alongside.
                            ShareImageInfo bean = ShareImageInfo.getBean(httpResult.getData().get(0));
                            String shareUrl = bean.shareUrl;
                            GlideUtils.getInstance().
                                    loadImage(ShareImageActivity.this,shareUrl,R.mipmap.app_round,iv_share_image_code);

                    }
                });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_share_image_pengyouquan:
                // If WXUtils reports that WeChat is not installed, the tap does nothing here.
                if (WXUtils.isWXInstall(this)) {
                    shareImageToWx(1);
                }
                break;
            case R.id.ll_share_image_weixin:
                if (WXUtils.isWXInstall(this)) {
                    shareImageToWx(0);
                }
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }
    // type 0 = chat session, 1 = moments
    private void shareImageToWx(final int type) {
        if (!isImageReady){
            Toast.makeText(ShareImageActivity.this, "图片生成中...", Toast.LENGTH_SHORT).show();
            return;
        }
        // The card is captured at the moment of the tap, so if the remote picture has not loaded
        // yet, the bitmap holds whatever the view shows then.
        WXImageObject imgObj = new WXImageObject(convertViewToBitmap(rl_share_image));
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = WXUtils.buildTransaction("img");
        req.message = msg;
        // A type other than 0 or 1 leaves req.scene unset by this switch.
        switch (type) {
            case 0:
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            case 1:
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
        }
        // The stored WeChat openId, or an empty string when none is saved.
        String openId = SPUtils.getString("openId", "");
        req.userOpenId=openId;
        WXUtils.getApi(this).sendReq(req);
    }
    /**
     * Draws the view onto a new ARGB_8888 bitmap whose size is fixed at 154 by 272 dp, converted
     * with CommonUtils.dip2px, and not taken from the view. Content beyond that area is cut off,
     * and any area the view does not cover stays transparent.
     */
    private Bitmap convertViewToBitmap(View view) {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        Bitmap bitmap = Bitmap.createBitmap(CommonUtils.dip2px(ShareImageActivity.this,154.0F),
                CommonUtils.dip2px(ShareImageActivity.this,272.0F),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the MobclickAgent call in onPause for session tracking of this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
