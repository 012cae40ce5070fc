/*
 * Shows the task list of type "clock" and lets the user start or claim each task. getFromTaskInfo
 * fetches the tasks and builds a fresh MealInfoAdapter on every successful reply. A tap on an
 * item's status button either opens the page matching the task's fast code (status 0) or calls
 * goAward (status 1). goAward claims the reward and then calls getFromTaskInfo again, which
 * replaces the adapter with one built from the new list.
 */
package com.valtalia.sky.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.valtalia.sky.R;
import com.valtalia.sky.adapter.MealInfoAdapter;
import com.valtalia.sky.api.ApiFactory;
import com.valtalia.sky.api.RequestApi;
import com.valtalia.sky.base.BaseFragment;
import com.valtalia.sky.bean.HttpResult;
import com.valtalia.sky.bean.moudel.HttpTaskAwardInfo;
import com.valtalia.sky.bean.moudel.TaskInfo;
import com.valtalia.sky.rx.RxSubscriber;
import com.valtalia.sky.ui.activity.DailyAttendanceActivity;
import com.valtalia.sky.ui.activity.DailyMealActivity;
import com.valtalia.sky.ui.activity.EveryMealActivity;
import com.valtalia.sky.ui.activity.EyeHealthActivity;
import com.valtalia.sky.utils.StatusUtils;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SmallGoalFragment extends BaseFragment {
    private RecyclerView rl_meal;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_small_gogal;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        StatusUtils.setStatusBarFullTransparent(getActivity());
        rl_meal = getActivity().findViewById(R.id.rl_meal);
        // The adapter is attached only when the first task reply arrives, so the list is empty
        // until then.
        rl_meal.setLayoutManager(new LinearLayoutManager(getActivity()));
        getFromTaskInfo();
    }

    /**
     * Each successful reply creates a new adapter and listener bound to that reply's list, so a
     * click's pos always indexes the list its row was built from.
     */
    private void getFromTaskInfo() {
        subscriptions.add(ApiFactory.getArticleApi()
                .getTaskinfo(RequestApi.getTaskBody("clock"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<ArrayList<TaskInfo>>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(HttpResult<ArrayList<TaskInfo>> httpResult) {
                        if (!httpResult.getCode().equals("1")) {
                            Toast.makeText(getActivity(), httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ArrayList<TaskInfo> data = httpResult.getData();
                        final MealInfoAdapter adapter = new MealInfoAdapter(getActivity(), data);
                        rl_meal.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        adapter.setOnItemClickListener(new MealInfoAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int pos) {
                                switch (view.getId()) {
                                    // Only taps on the status button are handled, and other views
                                    // reported by the adapter fall through.
                                    case R.id.btn_meal_status:
                                        TaskInfo.FastBean fast = data.get(pos).getFast();
                                        // Status 0 with fast type 1 opens the page matched by the
                                        // fast code, while unknown codes and other fast types do
                                        // nothing. Status 1 claims the reward, and any other
                                        // status is ignored.
                                        if (data.get(pos).getTaskStatus() == 0) {
                                            if (fast.getFastType() == 1) {
                                                if (fast.getFastCode().equals("redirect_clock_sleep_page")) {
                                                    startActivity(new Intent(getActivity(), DailyMealActivity.class));
                                                } else if (fast.getFastCode().equals("redirect_clock_drink_water_page")) {
                                                    startActivity(new Intent(getActivity(), DailyAttendanceActivity.class));
                                                } else if (fast.getFastCode().equals("redirect_clock_ybjc_page")) {
                                                    startActivity(new Intent(getActivity(), EyeHealthActivity.class));
                                                } else if (fast.getFastCode().equals("redirect_clock_three_meals_page")) {
                                                    startActivity(new Intent(getActivity(), EveryMealActivity.class));
                                                }
                                            }

                                        } else if (data.get(pos).getTaskStatus() == 1) {
                                            //调用领取奖励
                                            goAward(pos, data, adapter);
                                        }
                                        break;
                                }
                            }
                        });
                    }
                }));
    }


    /**
     * Sends the snapshot id and task code of the item at pos to claim its reward. On success it
     * reloads the task list and redraws the adapter that was passed in.
     */
    private void goAward(final int pos, ArrayList<TaskInfo> data, final MealInfoAdapter adapter) {
        subscriptions.add(ApiFactory.getArticleApi()
                .getTaskAward(RequestApi.getTaskInfo(data.get(pos).getSnapshotId(), data.get(pos).getTaskCode()))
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
                            Toast.makeText(getActivity(), httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The award reply is parsed from element 0 of the returned array, and the
                        // gold value read from it is not used further here.
                        HttpTaskAwardInfo httpTaskAwardInfo = HttpTaskAwardInfo.getBean(httpResult.getData().get(0));
                        double goldBalance = httpTaskAwardInfo.changeMap.gold.validMoney;
                        // The reload is what changes the row's status on screen, because its reply
                        // installs a new adapter. notifyDataSetChanged on the passed-in adapter
                        // only redraws the list it already holds.
                        getFromTaskInfo();
                        adapter.notifyDataSetChanged();
                    }
                }));

    }

    /**
     * Reloads the task list whenever the fragment resumes, for example after returning from a page
     * opened by a status-0 tap.
     */
    @Override
    public void onResume() {
        super.onResume();
        getFromTaskInfo();
    }

    /**
     * Fires on both hide and show, and reloads in either case.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        getFromTaskInfo();
    }


}
