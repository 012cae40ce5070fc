/*
 * Shows the team layout and routes taps on its five controls: four open activities and one creates
 * a FillWXNoPop on the host activity. No data is loaded and no state is kept, so each tap acts the
 * same no matter what came before.
 */
package com.valtalia.sky.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valtalia.sky.R;
import com.valtalia.sky.base.BaseFragment;
import com.valtalia.sky.dialog.FillWXNoPop;
import com.valtalia.sky.ui.activity.InvateFriendActivity;
import com.valtalia.sky.ui.activity.PlayRunlesActivity;
import com.valtalia.sky.ui.activity.ShareFriendActivity;
import com.valtalia.sky.ui.activity.WithDrawMoneyActivity;

public class TeamFragment extends BaseFragment implements View.OnClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_team;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Controls are found through the host activity's view tree, which holds this layout by the
        // time onActivityCreated runs. Each control gets this fragment as its click listener.
        LinearLayout ll_fill_wx=getActivity().findViewById(R.id.ll_fill_wx);
        Button btm_withdraw_money=getActivity().findViewById(R.id.btm_withdraw_money);
        RelativeLayout rl_frined_no=getActivity().findViewById(R.id.rl_frined_no);
        LinearLayout ll_paly_rules=getActivity().findViewById(R.id.ll_paly_rules);
        Button btn_share_friend=getActivity().findViewById(R.id.btn_share_friend);
        ll_fill_wx.setOnClickListener(this);
        btm_withdraw_money.setOnClickListener(this);
        ll_paly_rules.setOnClickListener(this);
        rl_frined_no.setOnClickListener(this);
        btn_share_friend.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btm_withdraw_money:
                // Started through the host activity rather than the fragment, and with no extras.
                getActivity().startActivity(new Intent(getActivity(), WithDrawMoneyActivity.class));
                break;
            case R.id.btn_share_friend:
                startActivity(new Intent(getActivity(), ShareFriendActivity.class));
                break;
            case R.id.ll_paly_rules:
                startActivity(new Intent(getActivity(), PlayRunlesActivity.class));
                break;
            case R.id.ll_fill_wx:
                // Only the constructor is called, and the new object is not kept.
                new FillWXNoPop(getActivity());
                break;
            case R.id.rl_frined_no:
                startActivity(new Intent(getActivity(), InvateFriendActivity.class));
                break;
        }
    }
}
