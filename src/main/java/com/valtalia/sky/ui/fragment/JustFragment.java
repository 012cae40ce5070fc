/*
 * Shows a vertical list of two hard-coded friend rows once the host activity exists, and opens
 * EarnDetailActivity when any row is tapped. The rows live in mData, which onActivityCreated
 * clears and refills before handing it to a new InvateFriendAdapter.
 */
package com.valtalia.sky.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtalia.sky.R;
import com.valtalia.sky.adapter.InvateFriendAdapter;
import com.valtalia.sky.base.BaseFragment;
import com.valtalia.sky.bean.JustFriend;
import com.valtalia.sky.ui.activity.EarnDetailActivity;

import java.util.ArrayList;
import java.util.List;

/*
* 潜在好友Fragment*/
public class JustFragment extends BaseFragment {
    /**
     * Rows for the list. onActivityCreated refills it with two fixed entries, and nothing else fills
     * it.
     */
    private List<JustFriend> mData=new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.fragment_just;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list is looked up through the host activity's view tree rather than the fragment's
        // own root, so the lookup relies on the activity already holding this fragment's layout,
        // which is why it waits for onActivityCreated.
        RecyclerView rl_just_friend=getActivity().findViewById(R.id.rl_just_friend);
        rl_just_friend.setLayoutManager(new LinearLayoutManager(getActivity()));
        JustFriend firstFriend=new JustFriend();
        firstFriend.setDate("2019-4-11");
        firstFriend.setName("小白菜");
        JustFriend secondFriend=new JustFriend();
        secondFriend.setName("胡萝卜");
        secondFriend.setDate("2019-5-12");

        // Clearing first keeps the list at two rows if onActivityCreated runs again for the same
        // fragment instance.
        mData.clear();
        mData.add(firstFriend);
        mData.add(secondFriend);

        InvateFriendAdapter invateFriendAdapter=new InvateFriendAdapter(R.layout.item_just_friend,mData);
        rl_just_friend.setAdapter(invateFriendAdapter);
        invateFriendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position is ignored, so every row opens the same screen with no
                // extras.
                startActivity(new Intent(getActivity(), EarnDetailActivity.class));

            }
        });
    }


}
