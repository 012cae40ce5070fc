/*
 * Complaint form. The user types text, can pick media with ImagePicker, and submits through
 * getComPlainInfo. commitAdvice sends three values: the "type" extra read in initData, the typed
 * text and the picked path held in imageUrl. Picking is asynchronous: ImagePicker returns through
 * onActivityResult, which stores the returned paths, keeps the first one as imageUrl and shows a
 * downsampled preview in the add button.
 */
package com.valtalia.sky.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.lcw.library.imagepicker.ImagePicker;
import com.valtalia.sky.R;
import com.valtalia.sky.api.ApiFactory;
import com.valtalia.sky.api.RequestApi;
import com.valtalia.sky.base.BaseActivity;
import com.valtalia.sky.bean.HttpResult;
import com.valtalia.sky.rx.RxSubscriber;
import com.valtalia.sky.utils.GlideLoader;
import com.valtalia.sky.utils.ToastUtils;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RequestActivity extends BaseActivity implements View.OnClickListener{
    private TextView tv_title_text;
    /**
     * Links the picker result in onActivityResult back to the start call in onClick. Other results
     * carry other codes and are ignored.
     */
    private final static int REQUEST_SELECT_IMAGES_CODE = 0x01;
    /**
     * Copied from the "type" intent extra, or 0 when the extra is absent. SettingActivity passes
     * 1.
     */
    private int type;
    /**
     * The last list returned by the picker. It is null before the first pick and is handed back to
     * the picker so earlier choices show as selected.
     */
    private ArrayList<String> mImagePaths;
    private EditText et_input_advice;
    private ImageView iv_add;
    /**
     * The first picked path, or null if nothing has been picked. It is sent as is with the
     * complaint.
     */
    private String imageUrl;

    @Override
    public int intiLayout() {
        return R.layout.activity_request;
    }

    @Override
    public void initView() {
       tv_title_text = findViewById(R.id.tv_title_text);
        RelativeLayout ll_title_container = findViewById(R.id.ll_title_container);
        ll_title_container.setBackgroundColor(getResources().getColor(R.color.blue));
        Button btn_now_commit = findViewById(R.id.btn_now_commit);
        tv_title_text.setTextColor(getResources().getColor(R.color.white));
        LinearLayout btn_back = findViewById(R.id.btn_back);
        ImageView iv_title_back = findViewById(R.id.iv_title_back);
        et_input_advice = findViewById(R.id.et_input_advice);
        btn_back.setOnClickListener(this);
        btn_back.setOnClickListener(this);

        iv_add = findViewById(R.id.iv_add);

        iv_title_back.setBackgroundResource(R.mipmap.ic_white_left_back);
        iv_add.setOnClickListener(this);
        btn_now_commit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type",0);
        tv_title_text.setText("投诉");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_now_commit:
                // Only empty text is rejected. Text made only of spaces passes TextUtils.isEmpty
                // and is submitted.
                if (TextUtils.isEmpty(et_input_advice.getText().toString())){
                    ToastUtils.show(this, "投诉意见不能为空");
                    return;
                }
                commitAdvice(type,et_input_advice.getText().toString(),imageUrl);
                break;
            case R.id.iv_add:
                // Up to four items can be picked, all photos or all videos, but onActivityResult
                // keeps only the first path as imageUrl.
                ImagePicker.getInstance()
                        .setTitle("投诉")//设置标题
                        .showCamera(true)//设置是否显示拍照按钮
                        .showImage(true)//设置是否展示图片
                        .showVideo(true)//设置是否展示视频
                        .setMaxCount(4)//设置最大选择图片数目
                        .setSingleType(true)//设置图片视频不能同时选择
                        .setImagePaths(mImagePaths)//保存上一次选择图片的状态
                        .setImageLoader(new GlideLoader())//设置自定义图片加载器
                        .start(this, REQUEST_SELECT_IMAGES_CODE);//REQUEST_SELECT_IMAGES_CODE为Intent调用的requestCode
                break;

        }
    }
    private void commitAdvice(int type, String content, String imageUrl) {
        ApiFactory.getArticleApi().getComPlainInfo(RequestApi.getComPlainInfo(type,content,imageUrl))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<JsonArray>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(HttpResult<JsonArray> httpResult) {
                        // A success reply gives no visible response and the form stays open. Only
                        // a failure toasts the server message.
                        if(!httpResult.getCode().equals("1")){
                            Toast.makeText(RequestActivity.this,httpResult.getMsg(),Toast.LENGTH_SHORT).show();
                            return;
                        }

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, meaning any result other than RESULT_OK, leaves imageUrl, mImagePaths
        // and the preview unchanged.
        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {
            //获取选择器返回的数据
            mImagePaths = data.getStringArrayListExtra("selectItems");
            // If the picker returned an empty list, get(0) would throw here.
            imageUrl = mImagePaths.get(0);
            //获取到路径后通过BitmapFactory转化并显示到控件上

          Bitmap bitmap = BitmapFactory.decodeFile(imageUrl, getBitmapOption(2));
           // decodeFile returns null for a file it cannot decode, such as a video.
           // setImageBitmap(null) then clears the add icon instead of showing a preview.
           iv_add.setImageBitmap(bitmap);

        }
    }

    /**
     * An inSampleSize of 2 decodes at half the width and half the height. For example, a 4000x3000
     * photo becomes 2000x1500, which is a quarter of the pixels.
     */
    private BitmapFactory.Options getBitmapOption(int inSampleSize) {
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }
}
