/*
 * Completion does nothing and errors are only logged, so a failed request shows the user no
 * message.
 */
package com.valtalia.sky.rx;

import com.valtalia.sky.utils.LogUtils;

import rx.Subscriber;

/**
 * 请求订阅者基类：失败只记录日志，结果由子类的 onNext 处理
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e("请求失败", e);
    }
}
