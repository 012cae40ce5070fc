/*
 * Shows a calendar whose text panel describes one day. getFromCalendar, called from initView,
 * requests today's calendar info and registers a listener that requests the info for each day
 * picked on the CalendarView. Each reply with code "1" takes the first JSON element, converts it
 * with CalendorInfo.getBean and writes the lunar date, the tiangandizhi line and the yi and ji
 * texts; other codes show the server message in a toast. initData then writes the year and month
 * header and builds date strings from today and from the view's selected day.
 */
package com.valtalia.sky.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.haibin.calendarview.CalendarView;
import com.valtalia.sky.R;
import com.valtalia.sky.api.ApiFactory;
import com.valtalia.sky.api.RequestApi;
import com.valtalia.sky.base.BaseActivity;
import com.valtalia.sky.bean.HttpResult;
import com.valtalia.sky.bean.LunarItemBean;
import com.valtalia.sky.bean.moudel.CalendorInfo;
import com.valtalia.sky.rx.RxSubscriber;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class YellowCaladorActivity extends BaseActivity implements View.OnClickListener {

    private CalendarView mCv;
    private int currentMonth;
    private ArrayList<LunarItemBean> mData;
    /**
     * yyyy-MM-dd string of the CalendarView's selected day, set by initCurrentTime.
     */
    private String currentTime;
    private LunarItemBean currentBean;
    /**
     * Entry of mData whose gregorianDateTime equals today's date, found by initTime.
     */
    private LunarItemBean todayBean;
    private TextView mTvText1;
    private TextView mTvText2;
    private TextView mTvYi;
    private TextView mTvJi;
    private TextView tv_calendar_year_month;

    @Override
    public int intiLayout() {
        return R.layout.activity_yellow_calador;
    }


    @Override
    public void initView() {
        tv_calendar_year_month = findViewById(R.id.tv_calendar_year_month);
        mCv = findViewById(R.id.cv_calendar);
        TextView tv_title_text = findViewById(R.id.tv_title_text);
        LinearLayout btn_back = findViewById(R.id.btn_back);
        mTvText1 = findViewById(R.id.tv_calendar_text_1);
        mTvText2 = findViewById(R.id.tv_calendar_text_2);
        mTvYi = findViewById(R.id.tv_calendar_yi);
        mTvJi = findViewById(R.id.tv_calendar_ji);

        btn_back.setOnClickListener(this);
        tv_title_text.setText("多日日历");

        getFromCalendar();
    }

    /**
     * Today's year and zero-padded month as sent in the first request.
     */
    private String year;
    private String month;

    private void getFromCalendar() {
        Calendar instance = Calendar.getInstance();
        int year_now = instance.get(Calendar.YEAR);
        year = "" + year_now;
        int month_now = instance.get(Calendar.MONTH) + 1;
        // The month is padded to two digits, e.g. 3 becomes "03", but the day below is sent
        // unpadded, e.g. 5 stays "5".
        month = month_now < 10 ? "0" + month_now : "" + month_now;
        int day_now = instance.get(Calendar.DAY_OF_MONTH);
        String day = "" + day_now;

        ApiFactory.getArticleApi().getCalendarInfo(RequestApi.getCalendorInfo(year, month, day))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<JsonArray>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(HttpResult<JsonArray> httpResult) {
                        if (!httpResult.getCode().equals("1")) {
                            Toast.makeText(YellowCaladorActivity.this, httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        JsonArray data = httpResult.getData();
                        // Only the first element of the reply's array is read.
                        CalendorInfo bean = CalendorInfo.getBean(data.get(0));
                        String lunarText = "农历" + bean.lmonth + bean.lday;
                        mTvText1.setText(lunarText);
                        mTvText2.setText(bean.tiangandizhiyear + "【" + bean.lyear + "年】" + bean.tiangandizhimonth + "月 " + bean.tiangandizhiday + "日");
                        mTvYi.setText(bean.yi);
                        mTvJi.setText(bean.ji);
                    }
                });

        // Each selection sends the selected day's own year and month, with the month and day padded
        // to two digits.
        mCv.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                String day;
                int day_picked = calendar.getDay();
                if (day_picked < 10) {
                    day = "0" + day_picked;
                } else {
                    day = "" + day_picked;
                }
                int month_picked = calendar.getMonth();
                // This local month shadows the field, so the field keeps today's month whatever
                // day is picked.
                String month = month_picked < 10 ? "0" + month_picked : "" + month_picked;
                // Each pick starts a separate request whose reply fills the same four text views
                // as the first request.
                ApiFactory.getArticleApi().getCalendarInfo(RequestApi.getCalendorInfo("" + calendar.getYear(), month, day))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxSubscriber<HttpResult<JsonArray>>() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(HttpResult<JsonArray> httpResult) {
                                if (!httpResult.getCode().equals("1")) {
                                    Toast.makeText(YellowCaladorActivity.this, httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                JsonArray data = httpResult.getData();
                                CalendorInfo bean = CalendorInfo.getBean(data.get(0));
                                String lunarText = "农历" + bean.lmonth + bean.lday;
                                mTvText1.setText(lunarText);
                                mTvText2.setText(bean.tiangandizhiyear + "【" + bean.lyear + "年】" + bean.tiangandizhimonth + "月 " + bean.tiangandizhiday + "日");
                                mTvYi.setText(bean.yi);
                                mTvJi.setText(bean.ji);

                            }
                        });
            }
        });
    }


    @Override
    public void initData() {
        // Year and month are appended without padding, so month 4 shows as "4月".
        tv_calendar_year_month.setText(mCv.getCurYear() + "年" + mCv.getCurMonth() + "月");

        // currentTime comes from the view's selected day, while initTime and requestLunar use
        // today's date from the device clock.
        initCurrentTime();
        initTime();
        requestLunar();
    }

    /**
     * Builds a zero-padded yyyy-MM string for the current month, e.g. month 9 gives "-09" and
     * month 11 gives "-11", and passes it to the String overload.
     */
    private void requestLunar() {

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        if (month < 10) {
            requestLunar(year + "-0" + month);
        } else {
            requestLunar(year + "-" + month);
        }
    }

    private void requestLunar(String month) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    private void initTime() {
        // There is nothing to search when mData is unset or empty.
        if (mData == null || mData.size() == 0) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Builds today's date as yyyy-MM-dd with two-digit month and day, the form
        // gregorianDateTime is compared against, e.g. month 6 and day 3 give "-06-03".
        StringBuilder sb = new StringBuilder();
        sb.append(year).append("-");
        if (month < 10) {
            sb.append("0").append(month).append("-");
        } else {
            sb.append(month).append("-");
        }
        if (day < 10) {
            sb.append("0").append(day);
        } else {
            sb.append(day);
        }

        // The first entry with an equal gregorianDateTime becomes both currentBean and todayBean;
        // with no match both keep their earlier values.
        for (int i = 0; i < mData.size(); i++) {
            if (sb.toString().equals(mData.get(i).gregorianDateTime)) {
                currentBean = mData.get(i);
                todayBean = mData.get(i);
                break;
            }
        }
    }

    /**
     * Parses a yyyy-MM-dd string with a new formatter on each call; on a ParseException the stack
     * trace is printed and null is returned.
     */
    private Date getTime(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


    /**
     * Formats the view's selected calendar as yyyy-MM-dd with the same two-digit padding as
     * initTime.
     */
    private void initCurrentTime() {
        StringBuilder sb = new StringBuilder();
        sb.append(mCv.getSelectedCalendar().getYear()).append("-");
        if (mCv.getSelectedCalendar().getMonth() < 10) {
            sb.append("0").append(mCv.getSelectedCalendar().getMonth()).append("-");
        } else {
            sb.append(mCv.getSelectedCalendar().getMonth()).append("-");
        }

        if (mCv.getSelectedCalendar().getDay() < 10) {
            sb.append("0").append(mCv.getSelectedCalendar().getDay());
        } else {
            sb.append(mCv.getSelectedCalendar().getDay());
        }
        currentTime = sb.toString();
    }


}
