package com.valtalia.sky.global;

import android.app.Application;

/**
 * The application named in the manifest; keeps itself so code without a Context can reach it.
 */
public class BaseApplication extends Application {

    private static BaseApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }

    public static BaseApplication getApplication() {
        return application;
    }
}
