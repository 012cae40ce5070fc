package com.valtalia.sky.Constants;

public class BuildConfig {
    public static final String APPLICATION_ID = "com.valtalia.rili";
    public static final String BUILD_TYPE = "debug";
    public static final int CHANNEL_ID = 99990011;
    public static final String CHANNEL_NAME = "99990011";
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String FLAVOR = "channel11";
    public static final String HOST_ADDRESS = "https://calendar.example";
    public static final boolean IS_DEBUG = true;
    public static final int VERSION_CODE = 102;
    public static final String VERSION_NAME = "1.0.2";
}
