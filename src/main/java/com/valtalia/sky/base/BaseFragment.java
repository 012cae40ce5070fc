package com.valtalia.sky.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base for the tab fragments: inflates getLayoutId() and then calls initView(). Subclasses find
 * their views through the host activity once onActivityCreated runs.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initView();
        return view;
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
