/*
 * Holds the ad slot ids and the app id and name as string constants. As interface fields they are
 * implicitly public, static and final, so callers read them directly without an instance.
 */
package com.valtalia.sky.adv;

/**
 * @Describ: config file
 */
public interface AdCode {

    String APP_ID = "YOUR_APP_ID";//穿山甲SDK的appid
    String APP_NAME = "招财日历";

    String REWARD = "YOUR_REWARD_ID";//激励视频
    String INTER_ACTION_11 = "YOUR_INTER_ACTION_11_ID";//半屏插屏
    String INTER_ACTION_32 = "YOUR_INTER_ACTION_32_ID";
    String INTER_ACTION_FULLSCREEN = "YOUR_INTER_ACTION_FULLSCREEN_ID";//全屏插屏

    /**
     * The banner slots are grouped by a size suffix (150 or 300) and by a screen suffix in their
     * names, such as HOME, TASK, MINE, CALENDAR or TARGET.
     */
    String BANNER_150 = "YOUR_BANNER_150_ID";
    String BANNER_150_HOME = "YOUR_BANNER_150_HOME_ID";
    String BANNER_150_TASK = "YOUR_BANNER_150_TASK_ID";
    String BANNER_300 = "YOUR_BANNER_300_ID";
    String BANNER_300_HOME = "YOUR_BANNER_300_HOME_ID";
    String BANNER_300_MINE = "YOUR_BANNER_300_MINE_ID";
    String BANNER_300_CALENDAR = "YOUR_BANNER_300_CALENDAR_ID";
    String BANNER_300_TARGET = "YOUR_BANNER_300_TARGET_ID";
    String BANNER_300_TASK = "YOUR_BANNER_300_TASK_ID";
    String BANNER_POP = "YOUR_BANNER_300_ID";
    String SPLASH = "YOUR_SPLASH_ID";//开屏广告位
}
