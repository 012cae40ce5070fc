package com.valtalia.sky.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rx.subscriptions.CompositeSubscription;

/**
 * Base for the tab fragments: inflates getLayoutId() and then calls initView(). Subclasses find
 * their views through the host activity once onActivityCreated runs, and add their requests to
 * subscriptions, which are dropped with the view so no reply reaches a fragment that has left.
 */
public abstract class BaseFragment extends Fragment {
    protected final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        subscriptions.clear();
    }

    /**
     * 返回当前页面布局文件
     */
    public abstract int getLayoutId();

    /**
     * 初始化页面
     */
    public abstract void initView();
}
