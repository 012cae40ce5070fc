/*
 * Collects server base URLs and on-device cache paths; the paths are built from the application
 * cache directory when first read, so BaseApplication must already hold its instance by then.
 */
package com.valtalia.sky.utils;

import com.valtalia.sky.global.BaseApplication;

import java.io.File;

/**
 * 常量类
 */
public class Constants {
    public static final String BaseUrl = "https://gapi.example/0003/";
    public static final String ImageUrl = "https://app1.showapi.com/weather/icon/day/";
    //缓存在手机内容的路径
    public static final String PATH_DATA
            = BaseApplication.getApplication().getCacheDir().getAbsolutePath()
            + File.separator + "data";
    //存放网络缓存的
    public static final String PATH_CACHE = PATH_DATA + File.separator + "net";

}
