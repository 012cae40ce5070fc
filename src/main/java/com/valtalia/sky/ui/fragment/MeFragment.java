/*
 * Runs the profile screen: it wires click handling for the avatar, name, invite-code and menu
 * views, and fills them from two server calls, one for the user profile and one for the balances.
 * getPersonInfo stores the returned profile and its isWxBind flag, and onClick reads that flag to
 * choose between LoginActivity and FillCodeActivity, so taps before the first reply see the
 * default 0. Both calls are started from onActivityCreated, onResume and onHiddenChanged, and each
 * subscription is added to the inherited subscriptions. Replies are handled on the main thread, so
 * the callbacks write the view fields directly.
 */
package com.valtalia.sky.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.valtalia.sky.R;
import com.valtalia.sky.api.ApiFactory;
import com.valtalia.sky.api.RequestApi;
import com.valtalia.sky.base.BaseFragment;
import com.valtalia.sky.bean.HttpResult;
import com.valtalia.sky.bean.moudel.AccountInfo;
import com.valtalia.sky.bean.moudel.UserInfo;
import com.valtalia.sky.rx.RxSubscriber;
import com.valtalia.sky.ui.activity.FillCodeActivity;
import com.valtalia.sky.ui.activity.LoginActivity;
import com.valtalia.sky.ui.activity.SettingActivity;
import com.valtalia.sky.ui.activity.ShareFriendActivity;
import com.valtalia.sky.ui.activity.SuggestionActivity;
import com.valtalia.sky.ui.activity.WebViewActivity;
import com.valtalia.sky.ui.activity.WithDrawMoneyActivity;
import com.valtalia.sky.utils.CommonUtils;
import com.valtalia.sky.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MeFragment extends BaseFragment implements View.OnClickListener {
    private ImageView iv_mine_avatar;
    private TextView tv_current_gold;
    private TextView tv_total_coin;
    private TextView tv_mine_id;
    private TextView tv_mine_copy;
    private TextView tv_mine_name;
    /**
     * Last profile from getPersonInfo; it stays null until the first successful reply, and the
     * copy click reads its inviteCode.
     */
    private UserInfo userInfo;
    /**
     * Copy of userInfo.isWxBind. The code reacts only to 0 and 1, and because the field starts at
     * 0, onClick treats the user as 0 until a reply arrives.
     */
    private int isWxBind;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are found through the host activity. The ones kept in fields are those that the
        // network callbacks or onClick later read or write.
        iv_mine_avatar = getActivity().findViewById(R.id.iv_mine_avatar);
        LinearLayout ll_qr_code = getActivity().findViewById(R.id.ll_qr_code);
        LinearLayout ll_get_gold = getActivity().findViewById(R.id.ll_get_gold);
        LinearLayout ll_complain = getActivity().findViewById(R.id.ll_complain);
        LinearLayout ll_invate_friend = getActivity().findViewById(R.id.ll_invate_friend);
        LinearLayout ll_setting = getActivity().findViewById(R.id.ll_setting);
        LinearLayout ll_mine_tag_2 = getActivity().findViewById(R.id.ll_mine_tag_2);
        LinearLayout ll_weather_withdraw = getActivity().findViewById(R.id.ll_weather_withdraw);
        tv_current_gold = getActivity().findViewById(R.id.tv_current_gold);
        tv_total_coin = getActivity().findViewById(R.id.tv_total_coin);
        tv_mine_copy = getActivity().findViewById(R.id.tv_mine_copy);
        ll_weather_withdraw.setOnClickListener(this);
        tv_mine_id = getActivity().findViewById(R.id.tv_mine_id);
        tv_mine_name = getActivity().findViewById(R.id.tv_mine_name);
        iv_mine_avatar.setOnClickListener(this);
        ll_qr_code.setOnClickListener(this);
        ll_get_gold.setOnClickListener(this);
        ll_complain.setOnClickListener(this);
        ll_invate_friend.setOnClickListener(this);
        ll_mine_tag_2.setOnClickListener(this);
        ll_setting.setOnClickListener(this);
        tv_mine_name.setOnClickListener(this);
        // The ID starts out visible, and getPersonInfo hides it again together with the copy view
        // when isWxBind is 0.
        tv_mine_id.setVisibility(View.VISIBLE);
        tv_mine_copy.setOnClickListener(this);
        // Initial load. onResume follows onActivityCreated in the lifecycle and sends both
        // requests again.
        getPersonInfo();
        getAccountInfo();
    }


    /**
     * Requests the "rmb" and "gold" accounts and writes each account's validMoney into the two
     * balance text views. Only element 0 of the returned array is parsed, and that element must
     * carry both accounts.
     */
    private void getAccountInfo() {
        List<String> accountTypes = new ArrayList<>();
        accountTypes.add("rmb");
        accountTypes.add("gold");
        subscriptions.add(ApiFactory.getArticleApi()
                .getAccountInfo(RequestApi.getAccountInfoBody(accountTypes))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<JsonArray>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(HttpResult<JsonArray> httpResult) {
                        // Success is code "1". Any other code shows the server message as a toast
                        // and leaves the current texts unchanged.
                        if (!httpResult.getCode().equals("1")) {
                            Toast.makeText(getActivity(), httpResult.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        AccountInfo accountInfo = AccountInfo.getBean(httpResult.getData().get(0));
                        double goldBalance=accountInfo.gold.validMoney;
                        double rmbBalance =accountInfo.rmb.validMoney;
                        // The double is turned into text by string concatenation, so 12.5 shows as
                        // "12.5" and 3 shows as "3.0".
                        tv_current_gold.setText(goldBalance+"");
                        tv_total_coin.setText(rmbBalance+"");
                    }
                }));
    }

    /**
     * Loads the profile and applies it by isWxBind. With 0 it shows the name and avatar, keeps the
     * name clickable and hides the invite-code row. With 1 it shows the invite code with its copy
     * view and makes the name unclickable. Any other value updates userInfo and isWxBind but
     * leaves the views as they are.
     */
    private void getPersonInfo() {
        subscriptions.add(ApiFactory.getArticleApi()
                .getUserInfo(RequestApi.getResgisterBody())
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
                        userInfo = UserInfo.getBean(httpResult.getData().get(0));
                        isWxBind = userInfo.isWxBind;
                        switch (isWxBind) {
                            case 0:
                                tv_mine_name.setText(userInfo.userName);
                                // A clickable name routes to LoginActivity in onClick.
                                tv_mine_name.setClickable(true);
                                GlideUtils.getInstance().loadCircleImage(getActivity(), userInfo.headImg, iv_mine_avatar);
                                tv_mine_id.setVisibility(View.GONE);
                                tv_mine_copy.setVisibility(View.GONE);
                                break;
                            case 1:
                                tv_mine_id.setText(userInfo.inviteCode);
                                tv_mine_name.setText(userInfo.userName);
                                tv_mine_name.setClickable(false);
                                tv_mine_id.setVisibility(View.VISIBLE);
                                tv_mine_copy.setVisibility(View.VISIBLE);
                                GlideUtils.getInstance().loadCircleImage(getActivity(), userInfo.headImg, iv_mine_avatar);
                                break;
                        }
                    }
                }));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_mine_avatar:
                // Only isWxBind 0 sends an avatar tap to LoginActivity. With 1 the tap does
                // nothing.
                if (isWxBind == 0) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.tv_mine_copy:
                // Copies the invite code from the last profile reply.
                CommonUtils.manageCopy(getActivity(), userInfo.inviteCode);
                break;
            case R.id.ll_invate_friend:
                startActivity(new Intent(getActivity(), ShareFriendActivity.class));
                break;
            // Same rule as ll_qr_code below: isWxBind 1 opens FillCodeActivity, and any other
            // value opens LoginActivity.
            case R.id.ll_get_gold:
                if (isWxBind == 1) {
                    startActivity(new Intent(getActivity(), FillCodeActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.tv_mine_name:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.ll_complain:
                startActivity(new Intent(getActivity(), SuggestionActivity.class));
                break;
            case R.id.ll_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.ll_mine_tag_2:
                // Opens the web view on a fixed customer-service page, passed in the "title" and
                // "url" extras.
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", "客服");
                intent.putExtra("url", "http://s.zhimakf.com/s/YOUR_CHANNEL_ID");
                startActivity(intent);
                break;
            case R.id.ll_qr_code:
                if (isWxBind == 1) {
                    startActivity(new Intent(getActivity(), FillCodeActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.ll_weather_withdraw:
                Intent goIntent = new Intent(getActivity(), WithDrawMoneyActivity.class);
                // The RMB balance text as last written by getAccountInfo (for example "12.5") is
                // forwarded as the "coin" extra along with "game" set to 1. Before the first reply
                // it holds whatever the layout set.
                String coin= tv_total_coin.getText().toString().trim();
                goIntent.putExtra("coin",coin);
                goIntent.putExtra("game",1);
                startActivity(goIntent);
                break;
        }

    }

    /**
     * Refetches both profile and balances each time the fragment resumes, so changes made in the
     * activities opened from here show on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        getPersonInfo();
        getAccountInfo();
    }

    /**
     * Runs on every visibility change, hiding included, and refetches both in either case.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        getPersonInfo();
        getAccountInfo();
    }
}
