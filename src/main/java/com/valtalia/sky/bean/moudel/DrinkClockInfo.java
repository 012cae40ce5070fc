/*
 * Declares only an empty inner class, changeDtoMap, and carries no data.
 */
package com.valtalia.sky.bean.moudel;

/**
 * 描述：喝水打卡
 */
public class DrinkClockInfo {
    public class changeDtoMap{

    }
}
