/*
 * Shows one day's early-rise and early-sleep check-in card, lets the user switch between the two
 * entries, and submits a check-in for the entry on screen. getFromClockInfo loads the entries from
 * the server into breakFirstInfoArrayList and draws index 0 through UpdateInfo. UpdateInfo fills
 * the texts, images and submit button from one entry. The change icon swaps between index 0 and
 * index 1. The submit button calls CompleteClock or PunchClock according to the shown entry's
 * status, and their success callbacks reload the list. The field currentType, written by
 * UpdateInfo and onClick, decides which entry both buttons act on.
 */
package com.valtalia.sky.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.valtalia.sky.R;
import com.valtalia.sky.api.ApiFactory;
import com.valtalia.sky.api.RequestApi;
import com.valtalia.sky.base.BaseActivity;
import com.valtalia.sky.bean.HttpResult;
import com.valtalia.sky.bean.moudel.BreakFirstInfo;
import com.valtalia.sky.dialog.TipsPop;
import com.valtalia.sky.rx.RxSubscriber;
import com.valtalia.sky.utils.DateUtils;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DailyMealActivity extends BaseActivity implements View.OnClickListener {


    private RelativeLayout rl_target_day_bg;
    private TextView tv_target_day_tips;
    private TextView tv_target_day_title;
    private ImageView iv_target_day_change;
    private TextView tv_target_day_content;
    private ImageView iv_target_day_middle_bg;
    private TextView tv_target_day_month;
    private TextView tv_target_day_day_count;
    private TextView tv_target_day_day;
    private TextView tv_target_day_time;
    private TextView tv_target_day_time_tips;
    private TextView tv_target_day_start_time;
    private TextView tv_target_day_time_middle_tips;
    private TextView tv_target_day_submit;
    private boolean isChange = false;
    private String clock_time;
    private int dayOrNight;
    private String clockCode;
    /**
     * Holds 1 while the entry at index 0 is displayed and 0 while the entry at index 1 is
     * displayed, because UpdateInfo stores the type opposite to the one it drew.
     */
    private int currentType;
    /**
     * Null until the first successful load, and replaced as a whole by every later load. Index 0
     * is the morning entry and index 1 the evening entry, so both onClick branches need at least
     * two entries.
     */
    private ArrayList<BreakFirstInfo> breakFirstInfoArrayList;
    boolean isFirst=true;

    @Override
    public int intiLayout() {
        return R.layout.activity_daily_meal;
    }

    @Override
    public void initView() {
        tv_target_day_submit = findViewById(R.id.tv_target_day_submit);
        iv_target_day_change = findViewById(R.id.iv_target_day_change);
        tv_target_day_content = findViewById(R.id.tv_target_day_content);
        RelativeLayout rl_back = findViewById(R.id.rl_back);
        iv_target_day_middle_bg = findViewById(R.id.iv_target_day_middle_bg);
        tv_target_day_month = findViewById(R.id.tv_target_day_month);
        tv_target_day_day_count = findViewById(R.id.tv_target_day_day_count);
        tv_target_day_day = findViewById(R.id.tv_target_day_day);
        tv_target_day_time = findViewById(R.id.tv_target_day_time);
        tv_target_day_time_tips = findViewById(R.id.tv_target_day_time_tips);
        tv_target_day_time_middle_tips = findViewById(R.id.tv_target_day_time_middle_tips);
        tv_target_day_title = findViewById(R.id.tv_target_day_title);
        tv_target_day_start_time = findViewById(R.id.tv_target_day_start_time);
        rl_target_day_bg = findViewById(R.id.rl_target_day_bg);
        tv_target_day_tips=findViewById(R.id.tv_target_day_tips);
        ImageView iv_left_back = findViewById(R.id.iv_left_back);
        tv_target_day_submit.setOnClickListener(this);
        iv_target_day_change.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        iv_target_day_change.setOnClickListener(this);
        iv_left_back.setImageResource(R.mipmap.ic_white_left_back);
        // The response is delivered on the main thread, so it can only arrive after initView has
        // returned and every view above has been assigned.
        getFromClockInfo();
    }

    /**
     * Requests the check-in entries for type "sleep" on an io thread and handles the reply on the
     * main thread. A code other than "1" only shows the server message, and the previous list and
     * card stay as they were. On success the list is replaced and index 0 is drawn with type 0.
     * After every reload the morning card is therefore on screen and currentType ends as 1,
     * whichever card was open before.
     */
    private void getFromClockInfo() {
        ApiFactory.getArticleApi().getClockInfo("sleep", RequestApi.getResgisterBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<ArrayList<BreakFirstInfo>>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Errors are handled only by RxSubscriber, and the card keeps what it
                        // showed.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(HttpResult<ArrayList<BreakFirstInfo>> httpResult) {
                        if(!httpResult.getCode().equals("1")){
                            Toast.makeText(DailyMealActivity.this,httpResult.getMsg(),Toast.LENGTH_SHORT).show();
                            return;
                        }
                        breakFirstInfoArrayList = httpResult.getData();
                        // With an empty data list, get(0) throws IndexOutOfBoundsException before
                        // anything is drawn.
                        BreakFirstInfo breakFirstInfo = httpResult.getData().get(0);
                        // The entry's type is forced to 0 and copied into the field, so UpdateInfo
                        // takes its morning branch.
                        breakFirstInfo.setCurrentType(0);
                        currentType = breakFirstInfo.getCurrentType();
                        UpdateInfo(breakFirstInfo, currentType);
                    }
                });

    }

    /**
     * Draws one entry onto the card. Type 0 picks the morning texts, images and background, and
     * any other value picks the evening ones. In both branches the title, time range, streak count
     * and the entry's own clock time, shown as HH:mm, come from the entry. Drawing with 0 leaves
     * currentType at 1, and drawing with 1 leaves it at 0. The submit button and the date labels
     * are then set for both branches from the entry's status and dateTime.
     */
    private void UpdateInfo(BreakFirstInfo breakFirstInfo, int currentType) {
        if (currentType == 0) {
            tv_target_day_tips.setText("美好的一天从早晨开始");
            tv_target_day_content.setText("没有做不成的梦,只有不早醒的人");
            tv_target_day_title.setText(breakFirstInfo.getClockTitle());
            tv_target_day_time_tips.setText("早起打卡");
            tv_target_day_time_middle_tips.setText("早起打卡");
            tv_target_day_time.setText(breakFirstInfo.getTimeQuantum());
            // Concatenating with "" hands setText a CharSequence, whatever type the day count has.
            tv_target_day_day_count.setText(breakFirstInfo.getContinuousDay() + "");
            iv_target_day_middle_bg.setImageResource(R.mipmap.image_target_day_middle_1);
            iv_target_day_change.setImageResource(R.mipmap.image_target_day_2);
            rl_target_day_bg.setBackgroundResource(R.mipmap.before_bg);
            tv_target_day_time_tips.setText("早起打卡");
            tv_target_day_start_time.setText(DateUtils.getDateToString(breakFirstInfo.getOwnClockTime(), "HH:mm"));
            this.currentType = 1;
        } else {
            tv_target_day_time_tips.setText("早睡打卡");
            tv_target_day_time_middle_tips.setText("早睡打卡");
            tv_target_day_time.setText(breakFirstInfo.getTimeQuantum());
            tv_target_day_title.setText(breakFirstInfo.getClockTitle());
            tv_target_day_tips.setText("在忙也要记得早睡哦");
            tv_target_day_content.setText("太阳照亮人生的路,月亮照亮心灵的路");
            tv_target_day_day_count.setText(breakFirstInfo.getContinuousDay() + "");
            iv_target_day_middle_bg.setImageResource(R.mipmap.image_target_day_middle_2);
            iv_target_day_change.setImageResource(R.mipmap.image_target_day_1);
            rl_target_day_bg.setBackgroundResource(R.mipmap.after);
            tv_target_day_time_tips.setText("早睡打卡");
            tv_target_day_start_time.setText(DateUtils.getDateToString(breakFirstInfo.getOwnClockTime(), "HH:mm"));
            this.currentType = 0;
        }
        // Status codes are -1 make-up available, 0 can clock in, 1 already done, 2 not time yet,
        // and 3 missed. Any other value leaves the button's text and background unchanged. The
        // text is white in every state but done.
        tv_target_day_submit.setTextColor(getResources().getColor(R.color.white));
        switch (breakFirstInfo.getStatus()) {
            case -1:
                //补卡
                tv_target_day_submit.setText("补卡");
                tv_target_day_submit.setBackgroundResource(R.drawable.shape_button_2);
                break;
            case 0:
                //打卡
                tv_target_day_submit.setText("打卡");
                tv_target_day_submit.setBackgroundResource(R.drawable.shape_button_2);
                break;
            case 1:
                //已打卡
                tv_target_day_submit.setBackgroundResource(R.drawable.gray_white_shape);
                // In the done state the label comes from the entry's btnContent rather than fixed
                // text, and the text is turned gray.
                tv_target_day_submit.setText(breakFirstInfo.getBtnContent());
                tv_target_day_submit.setTextColor(getResources().getColor(R.color.text_bg_gray));
                break;
            case 2:
                //时间未到
                tv_target_day_submit.setBackgroundResource(R.drawable.shape_button_2);
                tv_target_day_submit.setText("时间未到");
                break;
            case 3:
                //漏打卡
                tv_target_day_submit.setBackgroundResource(R.drawable.shape_button_2);
                tv_target_day_submit.setText("漏打卡");
                break;
            default:
                break;
        }

        // Both labels format the same dateTime, one as year and month and the other as a two-digit
        // day.
        tv_target_day_month.setText(DateUtils.getDateToString(breakFirstInfo.getDateTime(), "yyyy-MM"));
        tv_target_day_day.setText(DateUtils.getDateToString(breakFirstInfo.getDateTime(), "dd"));

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_target_day_change:
                // The images set here are set again by UpdateInfo. After the call, currentType is
                // overwritten to the opposite value, so two taps return to the first view. Until a
                // load has succeeded there is nothing to switch to.
                if (breakFirstInfoArrayList == null) {
                    break;
                }
                // After a load, currentType is 1 with the morning card shown. A tap takes the else
                // branch and draws index 1 with type 1, which leaves currentType at 0. The next
                // tap draws index 0 with type 0, which leaves it at 1.
                if (currentType == 0) {
                    iv_target_day_change.setImageResource(R.mipmap.image_target_day_2);
                    iv_target_day_middle_bg.setImageResource(R.mipmap.image_target_day_middle_1);
                    UpdateInfo(breakFirstInfoArrayList.get(0), currentType);
                    currentType = 1;
                } else {
                    iv_target_day_change.setImageResource(R.mipmap.image_target_day_1);
                    iv_target_day_middle_bg.setImageResource(R.mipmap.image_target_day_middle_2);
                    // Needs a second entry in the list, because get(1) throws when only one was
                    // loaded.
                    UpdateInfo(breakFirstInfoArrayList.get(1), currentType);
                    currentType = 0;
                }
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_target_day_submit:
                // currentType 0 means the evening entry (index 1) is on screen. The else branch
                // handles the morning entry (index 0). Until a load has succeeded there is nothing
                // to submit.
                if (breakFirstInfoArrayList == null) {
                    break;
                }
                // Status -1 sends a make-up check-in, 0 sends a normal check-in, 1 and 2 only show
                // a toast, and 3 or any other value shows the missed toast.
                if (currentType == 0) {
                    if (breakFirstInfoArrayList.get(1).getStatus() == -1) {
                        CompleteClock(breakFirstInfoArrayList.get(1).getClockCode(), "sleep");
                        isFirst=false;
                        // This reload starts as soon as the request is sent, without waiting for
                        // it, so it may still report the old status. The success callback of
                        // CompleteClock reloads again. Either reload redraws the morning entry,
                        // even though the evening entry was submitted.
                        getFromClockInfo();
                    } else if (breakFirstInfoArrayList.get(1).getStatus() == 0) {
                        PunchClock(breakFirstInfoArrayList.get(1).getClockCode(), "sleep");
                        isFirst=false;
                        getFromClockInfo();
                    } else if (breakFirstInfoArrayList.get(1).getStatus() == 1) {
                        System.out.println(breakFirstInfoArrayList.get(1).getStatus()+"-----------");
                        Toast.makeText(DailyMealActivity.this, "已打卡", Toast.LENGTH_SHORT).show();
                    } else if (breakFirstInfoArrayList.get(1).getStatus() == 2) {
                        Toast.makeText(DailyMealActivity.this, "时间未到", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(DailyMealActivity.this, "漏打卡", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    if (breakFirstInfoArrayList.get(0).getStatus() == -1) {
                        isFirst=false;
                        CompleteClock(breakFirstInfoArrayList.get(0).getClockCode(), "sleep");
                        getFromClockInfo();
                    } else if (breakFirstInfoArrayList.get(0).getStatus() == 0) {
                        isFirst=false;
                        // Here the reload is sent before PunchClock. Neither request waits for the
                        // other, so their order on the server is not fixed by this code.
                        getFromClockInfo();
                        PunchClock(breakFirstInfoArrayList.get(0).getClockCode(), "sleep");

                    } else if (breakFirstInfoArrayList.get(0).getStatus() == 1) {
                        Toast.makeText(DailyMealActivity.this, "已打卡", Toast.LENGTH_SHORT).show();
                    } else if (breakFirstInfoArrayList.get(0).getStatus() == 2) {
                        Toast.makeText(DailyMealActivity.this, "时间未到", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(DailyMealActivity.this, "漏打卡", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Sends a make-up check-in for the given clock code and type. Server code "1" shows a success
     * toast and reloads the card. Any other code shows the server's message and leaves the list
     * unchanged. Errors are handled only by RxSubscriber.
     */
    private void CompleteClock(String clockCode, String clock_type) {
        ApiFactory.getArticleApi().completeFirstClock(RequestApi.pushClockBody(clockCode, clock_type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<JsonArray>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(HttpResult<JsonArray> httpResult) {
                        if(!httpResult.getCode().equals("1")){
                            Toast.makeText(DailyMealActivity.this,httpResult.getMsg(),Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(DailyMealActivity.this, "补卡成功", Toast.LENGTH_SHORT).show();
                        getFromClockInfo();

                    }
                });
    }

    /**
     * Works like CompleteClock for a normal check-in, calling pushClock with the same body builder
     * and showing its own success toast before it reloads.
     */
    private void PunchClock(String clockCode, String clock_type) {
        ApiFactory.getArticleApi().pushClock(RequestApi.pushClockBody(clockCode, clock_type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<JsonArray>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(HttpResult<JsonArray> httpResult) {
                        if(!httpResult.getCode().equals("1")){
                            Toast.makeText(DailyMealActivity.this,httpResult.getMsg(),Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(DailyMealActivity.this, "打卡成功", Toast.LENGTH_SHORT).show();
                        getFromClockInfo();
                    }
                });
    }

    /**
     * Sets a fixed title and the given message on a new TipsPop. TextUtils.isEmpty treats null and
     * "" alike, so both get the fallback server-error text.
     */
    private void showTipsPop(String msg) {
        TipsPop tipsPop = new TipsPop(this);
        tipsPop.setTitle("系统通知");
        if (TextUtils.isEmpty(msg)) {
            tipsPop.setContent("服务器异常，请联系客服。");
        } else {
            tipsPop.setContent(msg);
        }
    }
}
