/*
 * Shows the user's gold balance, a seven-day sign-in strip and a task list, each filled from its
 * own server request. Every request runs on the io scheduler, delivers its result on the main
 * thread and is added to the inherited `subscriptions`. onActivityCreated binds all view fields
 * first and then starts three independent requests. The sign-in query may start a sign-in request,
 * and a claimed task reloads the task list. The sign-in paths and onResume fetch the balance
 * again. All callbacks write to the same view fields, so whichever response arrives last decides
 * what a shared view shows.
 */
package com.valtalia.sky.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.valtalia.sky.MainActivity;
import com.valtalia.sky.R;
import com.valtalia.sky.adapter.TaskInfoAdapter;
import com.valtalia.sky.api.ApiFactory;
import com.valtalia.sky.api.RequestApi;
import com.valtalia.sky.base.BaseFragment;
import com.valtalia.sky.bean.HttpResult;
import com.valtalia.sky.bean.moudel.AccountInfo;
import com.valtalia.sky.bean.moudel.HttpTaskAwardInfo;
import com.valtalia.sky.bean.moudel.SignInfo;
import com.valtalia.sky.bean.moudel.TaskListInfo;
import com.valtalia.sky.dialog.AchievePop;
import com.valtalia.sky.dialog.MoneyPop;
import com.valtalia.sky.rx.RxSubscriber;
import com.valtalia.sky.ui.activity.FillCodeActivity;
import com.valtalia.sky.ui.activity.LoginActivity;
import com.valtalia.sky.ui.activity.ShareFriendActivity;
import com.valtalia.sky.ui.activity.WithDrawMoneyActivity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds no data of its own beyond view references. Every number on screen comes from the latest
 * server response that wrote that view.
 */
public class WalletBagFragment extends BaseFragment {
    /**
     * Shows the task rows. Each getTaskInfo response replaces its adapter with a new one, so the
     * adapter present at any time belongs to the most recent task response.
     */
    private RecyclerView rl_task_info;
    /**
     * One icon per day of the sign-in strip. For a streak of n days, icons 1 to n get the received
     * image and the rest get the unreceived image.
     */
    private ImageView iv_sign_in_image_1,iv_sign_in_image_2,iv_sign_in_image_3,iv_sign_in_image_4,iv_sign_in_image_5,iv_sign_in_image_6,iv_sign_in_image_7;
    /**
     * tv_second_sign_day shows the streak count, tv_totalMoney the raw gold validMoney, and
     * tv_real_total_money that amount divided by 10000 with a currency suffix.
     */
    private TextView tv_sign_in_signed_1,tv_sign_in_signed_2,tv_sign_in_signed_3,tv_sign_in_signed_4,tv_sign_in_signed_5,tv_sign_in_signed_6,tv_sign_in_signed_7,tv_second_sign_day,tv_totalMoney,tv_real_total_money;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_wallet_bag;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rl_task_info = (RecyclerView) getActivity().findViewById(R.id.rl_task_info);
        iv_sign_in_image_1 = (ImageView) getActivity().findViewById(R.id.iv_sign_in_image_1);
        iv_sign_in_image_2 = (ImageView) getActivity().findViewById(R.id.iv_sign_in_image_2);
        iv_sign_in_image_3 = (ImageView) getActivity().findViewById(R.id.iv_sign_in_image_3);
        iv_sign_in_image_4 = (ImageView) getActivity().findViewById(R.id.iv_sign_in_image_4);
        iv_sign_in_image_5 = (ImageView) getActivity().findViewById(R.id.iv_sign_in_image_5);
        iv_sign_in_image_6 = (ImageView) getActivity().findViewById(R.id.iv_sign_in_image_6);
        iv_sign_in_image_7 = (ImageView) getActivity().findViewById(R.id.iv_sign_in_image_7);
        tv_sign_in_signed_1 = (TextView) getActivity().findViewById(R.id.tv_sign_in_signed_1);
        tv_sign_in_signed_2 = (TextView) getActivity().findViewById(R.id.tv_sign_in_signed_2);
        tv_sign_in_signed_3 = (TextView) getActivity().findViewById(R.id.tv_sign_in_signed_3);
        tv_sign_in_signed_4 = (TextView) getActivity().findViewById(R.id.tv_sign_in_signed_4);
        tv_sign_in_signed_5 = (TextView) getActivity().findViewById(R.id.tv_sign_in_signed_5);
        tv_sign_in_signed_6 = (TextView) getActivity().findViewById(R.id.tv_sign_in_signed_6);
        tv_sign_in_signed_7 = (TextView) getActivity().findViewById(R.id.tv_sign_in_signed_7);
        tv_second_sign_day = (TextView) getActivity().findViewById(R.id.tv_second_sign_day);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        tv_totalMoney = (TextView) getActivity().findViewById(R.id.tv_totalMoney);
        tv_real_total_money = (TextView) getActivity().findViewById(R.id.tv_real_total_money);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The task list gets a fresh LinearLayoutManager, whose default orientation is vertical.
        rl_task_info.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The three requests start back to back and are not chained. Their responses can arrive in
        // any order, and none of them waits for another.
        initData();
        getAccountInfo();
        getTaskInfo();
    }
    /**
     * Callers are onActivityCreated, onResume and signIn days 1 to 7, with no check for a request
     * already in flight. When calls overlap, each response writes both balance views, and the last
     * one to arrive wins.
     */
    private void getAccountInfo() {
        List<String> accountTypes = new ArrayList<>();
        accountTypes.add("rmb");
        accountTypes.add("gold");
        // The request asks for both "rmb" and "gold", but this code only reads the gold part
        // of the first result. The order of the two entries is whatever the request body builder
        // sends.
        subscriptions.add(ApiFactory.getArticleApi().getAccountInfo(RequestApi.getAccountInfoBody(accountTypes))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<JsonArray>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Error handling is left entirely to RxSubscriber. The balance views keep
                        // whatever they showed before.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(HttpResult<JsonArray> httpResult) {
                        // A success is the string code "1". Any other code shows the server
                        // message as a toast and leaves both balance views unchanged.
                        if (!httpResult.getCode().equals("1")){
                            Toast.makeText(getActivity(), httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Only element 0 of the returned array is parsed into AccountInfo.
                        AccountInfo bean = AccountInfo.getBean(httpResult.getData().get(0));
                        double validMoney = bean.gold.validMoney;
                        tv_totalMoney.setText(validMoney+"");
                        // The double is printed as Java formats it. For validMoney 25000,
                        // tv_totalMoney shows "25000.0" and this view shows "≈2.5元". For 12345 it
                        // shows "≈1.2345元", because nothing rounds the result.
                        tv_real_total_money.setText("≈"+(validMoney/10000)+"元");
                    }
                }));
    }
    /**
     * Requests the task list with the fixed argument "zhuanzhuan". goAward calls this again after
     * a claim, and each response builds a new adapter and click listener over its own list.
     */
    private void getTaskInfo(){
        subscriptions.add(ApiFactory.getArticleApi().completeTaskClock(RequestApi.pushTaskInfoBody("zhuanzhuan"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<ArrayList<TaskListInfo>>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(HttpResult<ArrayList<TaskListInfo>> httpResult) {
                        // This response's code is not checked. The returned list goes straight
                        // into the adapter.
                        final ArrayList<TaskListInfo> data = httpResult.getData();
                        // The list and the adapter are final so the click listener can capture
                        // them. A click position always indexes into the list from the same
                        // response that built this adapter.
                        final TaskInfoAdapter taskInfoAdapter = new TaskInfoAdapter(getActivity(), data);
                        rl_task_info.setAdapter(taskInfoAdapter);
                        // The listener is attached after the adapter is installed. Clicks are
                        // dispatched by TaskInfoAdapter with the clicked view and the row
                        // position.
                        taskInfoAdapter.setOnItemClickListener(new TaskInfoAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                    // Only clicks on the btn_status view are handled. A click on
                                    // any other id matches no case and does nothing.
                                    switch (view.getId()){
                                        case R.id.btn_status:
                                            // The jump target is read for every status but used
                                            // only when the status is 0.
                                            final TaskListInfo.FastBean fast = data.get(position).getFast();
                                            // Status 0 follows the task's jump target, status 1
                                            // claims the reward through goAward, and any other
                                            // status shows a toast saying the reward was already
                                            // claimed.
                                            if (data.get(position).getTaskStatus()==0){
                                                // Type 1 opens a screen chosen by fastCode. Type 3
                                                // reacts only to "look_video" with a toast. A row of
                                                // any other type does nothing on click.
                                                if (fast.getFastType()==1){
                                                    if (fast.getFastCode().equals("redirect_experience_page")){
                                                    }else if (fast.getFastCode().equals("redirect_fill_invite_code_page")){
                                                        startActivity(new Intent(getActivity(),FillCodeActivity.class));
                                                    } else if (fast.getFastCode().equals("redirect_invite_page")){
                                                        startActivity(new Intent(getActivity(), ShareFriendActivity.class));
                                                    }else if (fast.getFastCode().equals("redirect_withdraw_page")){
                                                        startActivity(new Intent(getActivity(),WithDrawMoneyActivity.class));
                                                    }else if (fast.getFastCode().equals("redirect_bind_wechat_page")){
                                                        // The WeChat-binding code opens LoginActivity.
                                                        startActivity(new Intent(getActivity(),LoginActivity.class));
                                                    }else {
                                                        // A type-1 fastCode that matches none of the strings
                                                        // above opens MainActivity.
                                                        startActivity(new Intent(getActivity(),MainActivity.class));
                                                    }
                                                }else if (fast.getFastType()==3){
                                                    if (fast.getFastCode().equals("look_video")){
                                                        Toast.makeText(getActivity(),"看视频",Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            }else if (data.get(position).getTaskStatus()==1){
                                                // Passes the captured list and adapter so goAward
                                                // can read the row's ids and refresh this adapter.
                                                goAward(position, data, taskInfoAdapter);
                                            }else {
                                                // Reached for any status other than 0 or 1.
                                                Toast.makeText(getActivity(),"已领取,请勿重复领取",Toast.LENGTH_SHORT).show();
                                            }

                                            break;
                                    }
                            }
                        });
                    }
                }));
    }
    /**
     * Claims the reward for the row at position. On success it shows the gold change in a MoneyPop
     * and reloads the task list. The balance views are not written here.
     */
    private void goAward(final int position, final ArrayList<TaskListInfo> data, final TaskInfoAdapter taskInfoAdapter) {
        // The request is built from the row's snapshotId and taskCode, taken from the list that
        // was current when the row was clicked.
        subscriptions.add(ApiFactory.getArticleApi().getTaskAward(RequestApi.getTaskInfo(data.get(position).getSnapshotId(),data.get(position).getTaskCode()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<JsonArray>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Errors go to RxSubscriber only, with no toast or reload here.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(HttpResult<JsonArray> httpResult) {
                            // A refusal shows the server message and reloads the list, so the row
                            // shows the task's status as the server has it.
                            if (!httpResult.getCode().equals("1")) {
                                Toast.makeText(getActivity(), httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                                getTaskInfo();
                                return;
                            }
                            // Only element 0 of the array is read. The amounts shown come from its
                            // changeMap.gold entry.
                            HttpTaskAwardInfo bean = HttpTaskAwardInfo.getBean(httpResult.getData().get(0));
                            double validMoney = bean.changeMap.gold.validMoney;
                            // The popup receives validMoney and bonusesMoney from the same gold
                            // entry. Its button only dismisses it.
                            final MoneyPop moneyPop = new MoneyPop<>(getActivity(), validMoney,bean.changeMap.gold.bonusesMoney);
                            moneyPop.setOnButtonClickListener(new MoneyPop.OnButtonClickListener() {
                                @Override
                                public void onButtonClick() {
                                    moneyPop.dismiss();
                                }
                            });
                            // Starts a fresh task request whose response will install a new
                            // adapter. The next line runs at once on the old adapter, before that
                            // response arrives.
                            getTaskInfo();
                            taskInfoAdapter.notifyDataSetChanged();
                    }
                }));
    }
    /**
     * Reads today's sign-in state and draws the strip from it. If the user has not signed in
     * today, it also starts signIn, whose later response redraws the same views.
     */
    private void initData() {
        subscriptions.add(ApiFactory.getArticleApi().getContinueQueryInfo(RequestApi.getResgisterBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<JsonArray>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(HttpResult<JsonArray> httpResult) {
                        // A failure code shows the server message and leaves the strip and the
                        // streak count as the layout set them.
                        if (!httpResult.getCode().equals("1")){
                            Toast.makeText(getActivity(), httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Only element 0 of the array is parsed into SignInfo.
                        SignInfo bean = SignInfo.getBean(httpResult.getData().get(0));
                        // currentIsSign 0 starts signIn, but this method still goes on to draw the
                        // strip from the values before sign-in. signIn's response then overwrites
                        // the strip.
                        if (bean.currentIsSign == 0) {
                            signIn();
                        }
                        int serialSignDay = bean.serialSignDay;
                        // The count is written before the switch, so a streak outside 0 to 7 still
                        // shows its number while the icons stay as they were.
                        tv_second_sign_day.setText(serialSignDay+"");
                        // Draws icons 1 to n as received for a streak of n. A streak of 3 gives
                        // icons 1 to 3 received and 4 to 7 not. A value matched by no case changes
                        // no icon.
                        switch (serialSignDay){
                            case 0:
                                // Only the zero-day case writes the money text. Whether "0元" or
                                // the getAccountInfo result stays on screen depends on which
                                // response arrives last.
                                tv_real_total_money.setText("0元");
                                iv_sign_in_image_1.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                iv_sign_in_image_2.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                iv_sign_in_image_3.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                iv_sign_in_image_4.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                iv_sign_in_image_5.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                iv_sign_in_image_6.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                iv_sign_in_image_7.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                break;
                            case 1:
                                iv_sign_in_image_1.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_2.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                iv_sign_in_image_3.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                iv_sign_in_image_4.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                iv_sign_in_image_5.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                iv_sign_in_image_6.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                iv_sign_in_image_7.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                break;
                            case 2:
                                iv_sign_in_image_1.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_2.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_3.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                iv_sign_in_image_4.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                iv_sign_in_image_5.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                iv_sign_in_image_6.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                iv_sign_in_image_7.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                break;
                            case 3:
                                iv_sign_in_image_1.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_2.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_3.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_4.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                iv_sign_in_image_5.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                iv_sign_in_image_6.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                iv_sign_in_image_7.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                break;
                            case 4:
                                iv_sign_in_image_1.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_2.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_3.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_4.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_5.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                iv_sign_in_image_6.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                iv_sign_in_image_7.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                break;
                            case 5:
                                iv_sign_in_image_1.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_2.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_3.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_4.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_5.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_6.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                iv_sign_in_image_7.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                break;
                            case 6:
                                iv_sign_in_image_1.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_2.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_3.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_4.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_5.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_6.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_7.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                break;
                            case 7:
                                iv_sign_in_image_1.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_2.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_3.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_4.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_5.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_6.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_7.setImageResource(R.mipmap.icon_sign_coin_recive);
                                break;
                        }
                    }
                }));
    }
    /**
     * Posts the sign-in with the same body builder as initData, to a different endpoint. On
     * success it toasts, updates the streak and strip, shows that day's bonus popup and refreshes
     * the balance.
     */
    private void signIn() {
        subscriptions.add(ApiFactory.getArticleApi().getContinueQuery(RequestApi.getResgisterBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<JsonArray>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Errors go to RxSubscriber only, and the strip keeps what initData drew.
                        super.onError(e);

                    }
                    @Override
                    public void onNext(HttpResult<JsonArray> httpResult) {
                        // A refusal shows the server message and skips the toast, popup and
                        // balance refresh.
                        if (!httpResult.getCode().equals("1")){
                            Toast.makeText(getActivity(), httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The success toast is shown before the response data is parsed.
                        Toast.makeText(getActivity(),"签到成功",Toast.LENGTH_SHORT).show();

                        // Only element 0 of the array is parsed into SignInfo.
                        SignInfo bean = SignInfo.getBean(httpResult.getData().get(0));
                        int serialSignDay = bean.serialSignDay;
                        tv_second_sign_day.setText(serialSignDay+"");
                        // Holds one bonus entry per day, s_1 through s_7. The switch picks the
                        // entry that matches the new streak, so a streak of 4 shows s_4.
                        final SignInfo.SevenDaysBonusesData sevenDaysBonuses = bean.sevenDaysBonuses;
                        switch (serialSignDay){
                            // A zero-day streak gets no popup and no balance refresh, only the
                            // unreceived icons.
                            case 0:
                                iv_sign_in_image_1.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                iv_sign_in_image_2.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                iv_sign_in_image_3.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                iv_sign_in_image_4.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                iv_sign_in_image_5.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                iv_sign_in_image_6.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                iv_sign_in_image_7.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                break;
                            case 1:
                                // The popup gets the day's account code and bonus entry and
                                // shows itself. Its button only dismisses it.
                                final AchievePop dayPop1 = new AchievePop<>(getActivity(), sevenDaysBonuses.s_1.accountCode,sevenDaysBonuses.s_1);
                                dayPop1.setOnButtonClickListener(new AchievePop.OnButtonClickListener() {
                                    @Override
                                    public void onButtonClick() {
                                        dayPop1.dismiss();
                                    }
                                });
                                iv_sign_in_image_1.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_2.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                iv_sign_in_image_3.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                iv_sign_in_image_4.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                iv_sign_in_image_5.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                iv_sign_in_image_6.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                iv_sign_in_image_7.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                // Refreshes the balance so the new sign-in bonus appears in the
                                // money views.
                                getAccountInfo();
                                break;
                            case 2:
                                // The second day uses s_2 and its account code.
                                final AchievePop dayPop2 = new AchievePop<>(getActivity(), sevenDaysBonuses.s_2.accountCode,sevenDaysBonuses.s_2);
                                dayPop2.setOnButtonClickListener(new AchievePop.OnButtonClickListener() {
                                    @Override
                                    public void onButtonClick() {
                                        dayPop2.dismiss();
                                    }
                                });
                                // In this case the balance request starts before the icons are
                                // redrawn. Its response is delivered on the main thread after this
                                // callback returns, so the order makes no visible difference.
                                getAccountInfo();
                                iv_sign_in_image_1.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_2.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_3.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                iv_sign_in_image_4.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                iv_sign_in_image_5.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                iv_sign_in_image_6.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                iv_sign_in_image_7.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                break;
                            case 3:
                                // The third day uses s_3 and its account code.
                                final AchievePop dayPop3 = new AchievePop<>(getActivity(), sevenDaysBonuses.s_3.accountCode,sevenDaysBonuses.s_3);
                                dayPop3.setOnButtonClickListener(new AchievePop.OnButtonClickListener() {
                                    @Override
                                    public void onButtonClick() {
                                        dayPop3.dismiss();
                                    }
                                });
                                iv_sign_in_image_1.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_2.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_3.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_4.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                iv_sign_in_image_5.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                iv_sign_in_image_6.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                iv_sign_in_image_7.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                getAccountInfo();
                                break;
                            case 4:
                                // The fourth day uses s_4 and its account code.
                                final AchievePop dayPop4 = new AchievePop<>(getActivity(), sevenDaysBonuses.s_4.accountCode,sevenDaysBonuses.s_4);
                                dayPop4.setOnButtonClickListener(new AchievePop.OnButtonClickListener() {
                                    @Override
                                    public void onButtonClick() {
                                        dayPop4.dismiss();
                                    }
                                });
                                iv_sign_in_image_1.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_2.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_3.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_4.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_5.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                iv_sign_in_image_6.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                iv_sign_in_image_7.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                getAccountInfo();
                                break;
                            case 5:
                                // The fifth day uses s_5 and its account code.
                                final AchievePop dayPop5 = new AchievePop<>(getActivity(), sevenDaysBonuses.s_5.accountCode,sevenDaysBonuses.s_5);
                                dayPop5.setOnButtonClickListener(new AchievePop.OnButtonClickListener() {
                                    @Override
                                    public void onButtonClick() {
                                        dayPop5.dismiss();
                                    }
                                });
                                iv_sign_in_image_1.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_2.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_3.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_4.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_5.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_6.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                iv_sign_in_image_7.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                getAccountInfo();
                                break;
                            case 6:
                                // The sixth day uses s_6 and its account code.
                                final AchievePop dayPop6 = new AchievePop<>(getActivity(), sevenDaysBonuses.s_6.accountCode,sevenDaysBonuses.s_6);
                                dayPop6.setOnButtonClickListener(new AchievePop.OnButtonClickListener() {
                                    @Override
                                    public void onButtonClick() {
                                        dayPop6.dismiss();
                                    }
                                });
                                iv_sign_in_image_1.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_2.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_3.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_4.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_5.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_6.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_7.setImageResource(R.mipmap.icon_sign_coin_unrecive);
                                getAccountInfo();
                                break;
                            case 7:
                                // The seventh day uses s_7 and turns every icon to received. A
                                // streak above 7 matches no case, so it shows only the toast and
                                // the count.
                                final AchievePop dayPop7 = new AchievePop<>(getActivity(), sevenDaysBonuses.s_7.accountCode,sevenDaysBonuses.s_7);
                                dayPop7.setOnButtonClickListener(new AchievePop.OnButtonClickListener() {
                                    @Override
                                    public void onButtonClick() {
                                        dayPop7.dismiss();
                                    }
                                });
                                iv_sign_in_image_1.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_2.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_3.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_4.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_5.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_6.setImageResource(R.mipmap.icon_sign_coin_recive);
                                iv_sign_in_image_7.setImageResource(R.mipmap.icon_sign_coin_recive);
                                getAccountInfo();
                                break;
                        }
                    }
                }));
    }

    @Override
    public void initView() {

    }
    @Override
    public void onResume() {
        // onResume also follows onActivityCreated on first display, so the balance is requested
        // twice then. It is requested again each time the user returns, for example from the
        // withdraw screen.
        super.onResume();
        getAccountInfo();
    }
}
