package com.valtalia.sky;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import com.valtalia.sky.api.ApiFactory;
import com.valtalia.sky.api.RequestApi;
import com.valtalia.sky.bean.moudel.UserInfo;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Steps the wallet, me, withdraw and team tests share: a registered user and a MainActivity tab. */
public abstract class TabTestBase extends AppTestBase {

    /** Binds the registered user to WeChat as LoginActivity does with WeChat's auth code. */
    protected static UserInfo bindWechat(String code) {
        return UserInfo.getBean(ApiFactory.getArticleApi().getWechatInfo(RequestApi.getWxInfo(code))
                .toBlocking().first().getData().get(0));
    }

    /** Opens MainActivity and taps the given tab. */
    protected static ActivityController<MainActivity> openTab(int tab) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        main.get().findViewById(tab).performClick();
        settle();
        return main;
    }

    /** The class name of the screen the given one asked for last. */
    protected static String next(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    protected static int image(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
