/*
 * Shows a daily meal check-in screen: it loads the meal list from the server, draws one
 * equal-width tab per meal, and fills the detail area with the selected meal's time window, tip,
 * image and button label. Two fields, everyCurrentMeal and clockCode, hold the current selection.
 * A load resets them to the first meal, and a tab tap replaces them. The submit button reads that
 * selection and, by its status, sends either a regular or a make-up check-in. Any success reloads
 * the list, which rebuilds the tabs and returns the selection to the first meal.
 */
package com.valtalia.sky.ui.activity;

import android.view.View;
import android.view.ViewGroup;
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
import com.valtalia.sky.bean.moudel.DrinkClockInfo;
import com.valtalia.sky.bean.moudel.EveryMeal;
import com.valtalia.sky.rx.RxSubscriber;
import com.valtalia.sky.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//每天3餐
public class EveryMealActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout mLlContainer;
    private TextView tv_title_text;
    private TextView tv_target_meal_time;
    private TextView tv_target_meal_tips;
    private ImageView iv_target_meal_image;
    private TextView tv_target_meal_submit;
    /**
     * Clock code of the selected meal, sent with either check-in request; it is set on load and on
     * each tab tap.
     */
    private String clockCode;
    /**
     * The selected meal; it stays null until the first non-empty load, and the submit handler
     * checks for that before reading its status.
     */
    private EveryMeal everyCurrentMeal;
    //服务器返回的数据
    private ArrayList<EveryMeal> list;
    /**
     * Last formatted time window, rebuilt by each updateWidget call.
     */
    private String clock;
    boolean isFirst = true;//是否第一次进入

    @Override
    public int intiLayout() {
        return R.layout.activity_every_meal;
    }

    @Override
    public void initView() {
        LinearLayout btn_back = findViewById(R.id.btn_back);
        tv_title_text = findViewById(R.id.tv_title_text);
        tv_target_meal_time = findViewById(R.id.tv_target_meal_time);
        tv_target_meal_tips = findViewById(R.id.tv_target_meal_tips);
        iv_target_meal_image = findViewById(R.id.iv_target_meal_image);
        tv_target_meal_submit = findViewById(R.id.tv_target_meal_submit);
        mLlContainer = findViewById(R.id.ll_target_meal_container);

        // Submit and back share onClick, which dispatches by view id.
        tv_target_meal_submit.setOnClickListener(this);
        btn_back.setOnClickListener(this);

        // Starts the asynchronous load; tabs and details appear only when onNext runs on the main
        // thread.
        getEveryMeal();
        getDynamicValue();

    }

    private void getDynamicValue() {

    }

    private void getEveryMeal() {
        // Requests the meal list off the main thread and handles the reply on the main thread, so
        // the view changes below happen on the UI thread. It is called again after each successful
        // check-in to refresh statuses.
        ApiFactory.getArticleApi()
                .getEveryMealInfo(RequestApi.getResgisterBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<ArrayList<EveryMeal>>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(final HttpResult<ArrayList<EveryMeal>> httpResult) {
                        list = httpResult.getData();
                        // A refusal or an empty list shows the server message and leaves the
                        // screen as it was; the first meal is shown before any tab is built.
                        if (list == null || list.isEmpty()) {
                            Toast.makeText(EveryMealActivity.this, httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        everyCurrentMeal = list.get(0);
                        //这里首先设置首个是默认打卡
                        clockCode = list.get(0).getClockCode();
                        // Index 0 here matches the index the loop below gives the same object, so
                        // the detail area and the first tab agree.
                        everyCurrentMeal.setCurrentType(0);

                        updateWidget(list.get(0), list.get(0).getStatus(), everyCurrentMeal.getCurrentType());
                        // Clears tabs from an earlier load so a reload after check-in doesn't
                        // append a second row.
                        mLlContainer.removeAllViews();


                        // Each meal gets a tab whose currentType is its position. updateWidget
                        // uses that position to pick the large image and tip, so only the first
                        // three positions get the built-in text.
                        for (int i = 0; i < list.size(); i++) {
                            final EveryMeal bean = list.get(i);
                            bean.setCurrentType(i);
                            RelativeLayout relativeLayout = new RelativeLayout(EveryMealActivity.this);
                            // Width 0 with weight 1 splits the row evenly; with three meals each
                            // tab takes a third.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.weight = 1;//各项平分容器宽度
                            relativeLayout.setLayoutParams(layoutParams);

                            // Inner 44×40 dp box, centred in its tab with 20 dp side margins, that
                            // holds the status icon.
                            RelativeLayout rl = new RelativeLayout(EveryMealActivity.this);
                            RelativeLayout.LayoutParams rLayout =
                                    new RelativeLayout.LayoutParams(CommonUtils.dip2px(EveryMealActivity.this,
                                            44), CommonUtils.dip2px(EveryMealActivity.this, 40));
                            rLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
                            rLayout.setMargins(CommonUtils.dip2px(EveryMealActivity.this, 20), 0, CommonUtils.dip2px(EveryMealActivity.this, 20), 0);
                            rl.setLayoutParams(rLayout);

                            ImageView imageView = new ImageView(EveryMealActivity.this);
                            RelativeLayout.LayoutParams imageLayoutParams =
                                    new RelativeLayout.LayoutParams(CommonUtils.dip2px(EveryMealActivity.this,
                                            33), CommonUtils.dip2px(EveryMealActivity.this, 30));
                            imageLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                            imageView.setLayoutParams(imageLayoutParams);

                            RelativeLayout.LayoutParams imageViewParams =
                                    new RelativeLayout.LayoutParams(CommonUtils.dip2px(EveryMealActivity.this,
                                            44), CommonUtils.dip2px(EveryMealActivity.this, 40));

                            imageView.setLayoutParams(imageViewParams);
                            // Tab icon by status: -1, 0, 1, 2 and 3 each have their own image, and
                            // any other status leaves the icon empty.
                            switch (bean.getStatus()) {
                                case 0:
                                    imageView.setImageResource(R.mipmap.image_meal_1);
                                    break;
                                case 1:
                                    imageView.setImageResource(R.mipmap.image_meal_2);
                                    break;
                                case 2:
                                    imageView.setImageResource(R.mipmap.image_meal_3);
                                    break;
                                case 3:
                                    imageView.setImageResource(R.mipmap.image_meal_4);
                                    break;
                                case -1:
                                    imageView.setImageResource(R.mipmap.image_meal_0);
                                    break;
                            }
                            rl.addView(imageView);
                            relativeLayout.addView(rl);
                            //设置点击事件
                            relativeLayout.setOnClickListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //切换到所选的一餐
                                            everyCurrentMeal = bean;
                                            clockCode = bean.getClockCode();
                                            // Status and position come from the bean as of the
                                            // last load, not from a new request.
                                            updateWidget(bean, bean.getStatus(), bean.getCurrentType());
                                        }
                                    });
                            mLlContainer.addView(relativeLayout);

                        }


                    }
                });

    }

    /**
     * Fills the detail area. The submit label starts as the meal's clock title and is replaced for
     * statuses -1, 1, 2 and 3, so status 0 keeps the title. The tip starts as the server's text
     * and is replaced by built-in text for positions 0 to 2; from position 3 on, the server tip
     * stays.
     */
    private void updateWidget(EveryMeal everyMeal, int status, int currentType) {
        tv_target_meal_tips.setText(everyMeal.getTip());

        tv_target_meal_submit.setText(everyMeal.getClockTitle());
        //时间为单位数的需要补0
        int beginHour = everyMeal.getBeginHour();
        int endHour = everyMeal.getEndHour();
        int beginMinute = everyMeal.getBeginMinute();
        int endMinute = everyMeal.getEndMinute();
        // Zero-padded window: for example, begin 7:05 and end 9:30 give "07:05-09:30". Locale.US
        // keeps the digits ASCII whatever the device locale.
        clock = String.format(Locale.US, "%02d:%02d-%02d:%02d", beginHour, beginMinute, endHour, endMinute);

        switch (status) {
            case -1:
                tv_target_meal_submit.setText("补卡");
                break;
            case 0:
                tv_target_meal_time.setText(everyMeal.getClockTitle());
                break;
            case 1:
                tv_target_meal_submit.setText("已打卡");
                break;
            case 2:
                tv_target_meal_submit.setText("打卡时间未到");
                break;
            case 3:
                tv_target_meal_submit.setText("漏打卡");
                break;
        }
        // Position picks the large image and the fixed tip; for positions past 2, the image from
        // the previous call remains.
        switch (currentType) {
            case 0:
                iv_target_meal_image.setImageResource(R.mipmap.image_meal_middle_1);
                tv_target_meal_tips.setText("清理肠胃。经过一晚的消耗，起床时身体正处于缺水状态，这时也是肾脏解读的时间段，喝杯水又利于清理肠胃、排除身体毒素，促进身体恢复正常的新陈代谢");
                break;
            case 1:
                iv_target_meal_image.setImageResource(R.mipmap.image_meal_middle_2);
                tv_target_meal_tips.setText("提高活力。刚开始一天的工作，喝一杯水有利于让人充满活力，提高工作效率。同时这时是肠胃排毒的时间段，可以帮助排除体内毒素。");
                break;
            case 2:
                iv_target_meal_image.setImageResource(R.mipmap.image_meal_middle_3);
                tv_target_meal_tips.setText("促进消化。午餐很重要，但是也要适量的吃到八分饱，如果吃的太饱也会给肠胃造成负担，所以要记得在饭后20分钟喝杯水，促进消化");
                break;
        }

        // The final time line is the clock title followed directly by the window, for example the
        // title plus "07:05-09:30".
        tv_target_meal_time.setText(everyMeal.getClockTitle() + clock);
    }

    @Override
    public void initData() {
        tv_title_text.setText("每天三餐");

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_target_meal_submit:
                // Until a meal has loaded there is nothing to submit; statuses 1 and 3 do nothing.
                if (everyCurrentMeal == null) {
                    break;
                }
                // Status -1 sends a make-up check-in, 0 a regular one, and 2 only warns. Both
                // requests use the same clock code and the type "three_meals".
                switch (everyCurrentMeal.getStatus()) {

                    case -1:
                        //补打卡
                        ApiFactory.getArticleApi()
                                .completeClock(RequestApi.pushDrinkClockBody(clockCode, "three_meals"))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new RxSubscriber<HttpResult<JsonArray>>() {
                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                    }

                                    @Override
                                    public void onNext(HttpResult<JsonArray> httpResult) {

                                        // Only code "1" counts as success; any other code
                                        // shows the server's message.
                                        if (!httpResult.getCode().equals("1")) {
                                            Toast.makeText(EveryMealActivity.this, httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                                            return;

                                        } else {
                                            isFirst = false;
                                            // The reload refreshes statuses and moves the
                                            // selection back to the first meal, whichever meal was
                                            // checked in.
                                            getEveryMeal();
                                            Toast.makeText(EveryMealActivity.this, "补卡成功", Toast.LENGTH_SHORT).show();

                                        }
                                    }
                                });
                        break;

                    case 2:
                        // Status 2 is the one whose label reads that the time has not come, so no
                        // request is sent.
                        Toast.makeText(EveryMealActivity.this, "未到打卡时间", Toast.LENGTH_SHORT).show();
                        break;
                    case 0:
                        //执行打卡
                        ApiFactory.getArticleApi()
                                .everyClock(RequestApi.pushDrinkClockBody(clockCode, "three_meals"))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new RxSubscriber<HttpResult<DrinkClockInfo>>() {
                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                    }

                                    @Override
                                    public void onNext(HttpResult<DrinkClockInfo> httpResult) {

                                        // On failure the selection and tabs stay as they were,
                                        // since only success triggers the reload.
                                        if (!httpResult.getCode().equals("1")) {
                                            Toast.makeText(EveryMealActivity.this, httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                                            return;
                                        } else {
                                            isFirst = false;

                                            getEveryMeal();
                                            Toast.makeText(EveryMealActivity.this, "打卡成功", Toast.LENGTH_SHORT).show();

                                        }
                                    }
                                });
                        break;
                }
        }
    }
}
