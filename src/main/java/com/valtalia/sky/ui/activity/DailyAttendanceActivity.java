/*
 * Shows a day's water-drinking check-in slots from the server as a row of cup icons, lets the user
 * tap a cup to select a slot, and tap the button to check in for it. initData starts
 * getFromDrinkInfo, whose result fills the title, tip and button through updateWidget and rebuilds
 * the cup row. Each cup's click listener sets the shared drinkInfo field and calls updateWidget
 * again. onClick reads drinkInfo's status to either post a check-in request or show a toast, and a
 * successful check-in reloads the list so the icons and button follow the server's new state.
 */
package com.valtalia.sky.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.valtalia.sky.bean.moudel.DrinkInfo;
import com.valtalia.sky.rx.RxSubscriber;
import com.valtalia.sky.utils.CommonUtils;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

// 喝水打卡
public class DailyAttendanceActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_drink_title;   // 打卡标题
    private TextView tv_drink_tips;
    private LinearLayout mLlContainer; // 容器
    private Button btn_cup_clock;      // 打卡按钮
    /**
     * Set by updateWidget to the shown slot's code; the check-in request itself reads the code
     * from drinkInfo.
     */
    private String clockCode;
    /**
     * The selected slot: reset to the first slot on every load and replaced by a tapped cup's
     * slot.
     */
    private DrinkInfo drinkInfo;
    private String beginMinutes;
    private String beginHours;
    private String beginHours1;
    private String endMinutes;
    private String endHours;
    private String endHours1;
    private String clock;

    boolean isFirst = true;

    @Override
    public int intiLayout() {
        return R.layout.activity_daily_attendance;
    }

    @Override
    public void initView() {
        tv_drink_title = findViewById(R.id.tv_drink_title);
        tv_drink_tips = findViewById(R.id.tv_drink_tips);
        mLlContainer = findViewById(R.id.ll_target_drink_container);
        btn_cup_clock = findViewById(R.id.btn_cup_clock);
        RelativeLayout layout = findViewById(R.id.ll_title_container);
        RelativeLayout rl_back =findViewById(R.id.rl_back);

        // Both clicks go to this activity's onClick, which tells them apart by view id.
        btn_cup_clock.setOnClickListener(this);
        rl_back.setOnClickListener(this);

    }


    @Override
    public void initData() {
        // The callback writes into the views bound in initView, so those must already be found
        // when this load returns.
        getFromDrinkInfo();
    }


    private  void getFromDrinkInfo(){
        // The request runs on an IO thread and the result is delivered on the main thread, which
        // onNext needs because it changes views.
        ApiFactory.getArticleApi().getWaterInfo(RequestApi.getResgisterBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<ArrayList<DrinkInfo>>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Failures go only to RxSubscriber's default handling; the title, button
                        // and cups are left as they were.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(HttpResult<ArrayList<DrinkInfo>> httpResult) {
                        ArrayList<DrinkInfo> list = httpResult.getData();

                        // The response is expected to hold at least one slot. Every load selects
                        // the first slot again, so after a check-in the selection returns to slot
                        // 0 even if another cup was chosen.
                        drinkInfo = list.get(0);

                        // 默认显示第一个时间段
                        drinkInfo.setCurrentType(0);
                        // drinkInfo is the same object as list.get(0), so the currentType passed
                        // here is the 0 just set and the first slot's tip is shown.
                        updateWidget(list.get(0), list.get(0).getStatus(), list.get(0).getCurrentType());

                        // Clearing first stops a reload, such as the one after a check-in, from
                        // adding a second row of cups.
                        mLlContainer.removeAllViews();
                        for (int i = 0; i < list.size(); i++) {
                            final DrinkInfo bean = list.get(i);
                            // currentType becomes the slot's position in the list, which
                            // updateWidget uses to choose the tip; for example the third cup gets
                            // 2.
                            bean.setCurrentType(i);

                            RelativeLayout relativeLayout = new RelativeLayout(DailyAttendanceActivity.this);
                            // A width of 0 with weight 1 gives every cup cell an equal share of
                            // the container; with four slots each takes a quarter.
                            LinearLayout.LayoutParams relativeLayoutParams =
                                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                            relativeLayoutParams.weight = 1;
                            relativeLayout.setLayoutParams(relativeLayoutParams);


                            RelativeLayout rl = new RelativeLayout(DailyAttendanceActivity.this);
                            // A 30 by 35 dp box centred in the cell holds the icon.
                            RelativeLayout.LayoutParams rLayout = new RelativeLayout.LayoutParams(CommonUtils.dip2px(DailyAttendanceActivity.this, 30), CommonUtils.dip2px(DailyAttendanceActivity.this, 35));
                            rLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
                            rl.setLayoutParams(rLayout);

                            final ImageView imageView = new ImageView(DailyAttendanceActivity.this);
                            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(CommonUtils.dip2px(DailyAttendanceActivity.this, 20), CommonUtils.dip2px(DailyAttendanceActivity.this, 25));
                            imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                            imageView.setLayoutParams(imageParams);

                            RelativeLayout.LayoutParams ivParams = new RelativeLayout.LayoutParams(CommonUtils.dip2px(DailyAttendanceActivity.this, 30), CommonUtils.dip2px(DailyAttendanceActivity.this, 35));
                            imageView.setLayoutParams(ivParams);

                            // Each status 0 to 3 gets its own cup image; any other status leaves
                            // the icon without an image.
                            switch (bean.getStatus()) {
                                case 0:
                                    imageView.setImageResource(R.mipmap.image_cup_1);
                                    break;
                                case 1:
                                    imageView.setImageResource(R.mipmap.image_cup_2);
                                    break;
                                case 2:
                                    imageView.setImageResource(R.mipmap.image_cup_3);
                                    break;
                                case 3:
                                    imageView.setImageResource(R.mipmap.image_cup_4);
                                    break;
                            }


                            rl.addView(imageView);


                            relativeLayout.addView(rl);

                            // bean is final and declared inside the loop, so each listener keeps
                            // its own slot; a tap makes it the selection for the check-in button.
                            relativeLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DailyAttendanceActivity.this.drinkInfo = bean;
                                    updateWidget(bean ,bean.getStatus(), bean.getCurrentType());
                                }
                            });

                            mLlContainer.addView(relativeLayout);
                        }
                    }
                });
    }


    // 更新Widget
    private void updateWidget(final DrinkInfo bean, int status, int currentType) {
        // Fills the title and server tip, stores the clock code, labels the button from status and
        // then picks a tip from currentType.
        tv_drink_title.setText(bean.getClockTitle());
        tv_drink_tips.setText(bean.getTip());
        clockCode = bean.getClockCode();

        // Status 0 uses the button text sent by the server; 1, 2 and 3 use fixed labels for
        // already checked in, not yet time and missed. Any other status keeps the previous label.
        switch (status) {
            case 0:
                btn_cup_clock.setText(bean.getBtnContent());
                break;
            case 1:
                btn_cup_clock.setText("已打卡");
                break;
            case 2:
                btn_cup_clock.setText("时间未到");
                break;
            case 3:
                btn_cup_clock.setText("漏打卡");
                break;
        }

        // For positions 0 to 7 this replaces the server tip set above; a slot at position 8 or
        // later keeps bean.getTip().
        switch (currentType) {
            case 0:
                tv_drink_tips.setText("清理肠胃。经过一晚的消耗，起床时身体正处于缺水状态，这时也是肾脏解读的时间段，喝杯水又利于清理肠胃、排除身体毒素，促进身体恢复正常的新陈代谢,");
                break;
            case 1:
                tv_drink_tips.setText("提高活力。刚开始一天的工作，喝一杯水有利于让人充满活力，提高工作效率。同时这时是肠胃排毒的时间段，可以帮助排除体内毒素。");
                break;
            case 2:
                tv_drink_tips.setText("提高活力。刚开始一天的工作，喝一杯水有利于让人充满活力，提高工作效率。同时这时是肠胃排毒的时间段，可以帮助排除体内毒素。");
                break;
            case 3:
                tv_drink_tips.setText("增加饱腹。经过一上午的工作，在午餐之前可以喝一杯水，增加饱腹感，避免吃中餐时进食太多，同时这时也是心脏排毒的时间段，可以帮助排除体内毒素");
                break;
            case 4:
                tv_drink_tips.setText("振奋精神。下午茶时间记得喝杯咖啡或者喝杯温水。这时候也是小肠排毒的时间段，刚好补充第五杯水，帮助你排除体内的毒素");
                break;
            case 5:
                tv_drink_tips.setText("调节血液浓度。睡前两个小时内喝杯水，可以调节血液浓度，防止血液黏稠，补充睡眠时因出汗尔失去水分");
                break;
            case 6:
                tv_drink_tips.setText("减轻疲劳集合。一天的工作结束了，身体比较疲惫劳累，下班之前记得喝杯温开水，缓解一下因为工作带来的疲劳");
                break;
            case 7:
                tv_drink_tips.setText("减轻疲劳集合。一天的工作结束了，身体比较疲惫劳累，下班之前记得喝杯温开水，缓解一下因为工作带来的疲劳");
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // Only the check-in button and the back area are registered with this listener.
        switch (v.getId()){
            case R.id.btn_cup_clock:
                // drinkInfo is set only when the first load arrives; before that a tap does nothing.
                // The status checked is the one from the last load, not a fresh one.
                if (drinkInfo == null) {
                    break;
                }
                // Only status 0 sends a request; statuses 1 to 3 just repeat the button's meaning
                // as a toast, and other values do nothing.
                int status = drinkInfo.getStatus();
                switch (status) {
                    case 0:
                        // Sends the selected slot's clock code together with the fixed type
                        // "drink_water".
                        ApiFactory.getArticleApi().drinkClock(RequestApi.pushDrinkClockBody(drinkInfo.getClockCode(), "drink_water"))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new RxSubscriber<HttpResult<JsonArray>>() {
                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                    }

                                    @Override
                                    public void onNext(HttpResult<JsonArray> httpResult) {
                                        // Code "1" is taken as success. Any other code shows
                                        // the server's message; the button and cups keep their
                                        // old state.
                                        if (!httpResult.getCode().equals("1")) {
                                            Toast.makeText(DailyAttendanceActivity.this, httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(DailyAttendanceActivity.this, "打卡成功", Toast.LENGTH_SHORT).show();
                                            isFirst = false;
                                            // The reload rebuilds the cup row with fresh statuses
                                            // and resets the selection to the first slot.
                                            getFromDrinkInfo();
                                        }
                                    }
                                });
                        break;
                    case 1:
                        Toast.makeText(this, "已打卡", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(this, "时间未到", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        Toast.makeText(DailyAttendanceActivity.this, "漏打卡", Toast.LENGTH_SHORT).show();
                        break;
                }
                break;
            case R.id.rl_back:
                // Closing the activity ends the screen; there is no other state to save.
                finish();
                break;
        }
    }

}
