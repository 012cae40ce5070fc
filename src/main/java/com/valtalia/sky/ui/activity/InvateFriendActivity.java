/*
 * Invite-friends screen with a back button and two tab labels. initView adds both fragments to
 * fl_invate_container in one transaction. After that, showTab only flips which fragment is visible
 * and which label is blue. Neither fragment is removed, so each keeps its state across switches.
 */
package com.valtalia.sky.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.valtalia.sky.R;
import com.valtalia.sky.base.BaseActivity;
import com.valtalia.sky.ui.fragment.JustFragment;
import com.valtalia.sky.ui.fragment.SpreadFragment;

/**
 * Invite-friends screen: two tabs switch between the potential friends (JustFragment) and the
 * spread record (SpreadFragment), both added to one container and shown or hidden.
 */
public class InvateFriendActivity extends BaseActivity implements View.OnClickListener {
    private final JustFragment justFragment = new JustFragment();
    private final SpreadFragment spreadFragment = new SpreadFragment();
    private TextView tv_invate_just;
    private TextView tv_invate_spread;

    @Override
    public int intiLayout() {
        return R.layout.activity_invate_friend;
    }

    @Override
    public void initView() {
        TextView tv_title_text = findViewById(R.id.tv_title_text);
        tv_title_text.setText("邀请好友");
        findViewById(R.id.btn_back).setOnClickListener(this);
        tv_invate_just = findViewById(R.id.tv_invate_just);
        tv_invate_spread = findViewById(R.id.tv_invate_spread);
        tv_invate_just.setOnClickListener(this);
        tv_invate_spread.setOnClickListener(this);
        // Both fragments are added once here. Later switches only show and hide them, so neither
        // is recreated when the tabs change.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_invate_container, justFragment)
                .add(R.id.fl_invate_container, spreadFragment)
                .commit();
        // commit queues this transaction behind the add, so its show and hide act on fragments
        // that are already added.
        showTab(true);
    }

    @Override
    public void initData() {

    }

    /**
     * Passing true shows justFragment, hides spreadFragment and makes the just label blue; false
     * does the reverse. Choosing the active tab again just repeats the same state.
     */
    private void showTab(boolean just) {
        getSupportFragmentManager().beginTransaction()
                .show(just ? justFragment : spreadFragment)
                .hide(just ? spreadFragment : justFragment)
                .commit();
        tv_invate_just.setTextColor(getResources().getColor(just ? R.color.blue : R.color.six_color));
        tv_invate_spread.setTextColor(getResources().getColor(just ? R.color.six_color : R.color.blue));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_invate_just:
                showTab(true);
                break;
            case R.id.tv_invate_spread:
                showTab(false);
                break;
        }
    }
}
