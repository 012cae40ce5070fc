/*
 * Formats epoch milliseconds with a caller-given pattern and turns second counts into
 * colon-separated day, hour, minute and second strings.
 */
package com.valtalia.sky.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期类
 */

public class DateUtils {
    //获取日期
    public static String getDateToString(long milSecond, String format) {
        Date date = new Date(milSecond);
        // A new formatter per call uses the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }
    /**
     * 秒转时间
     * 1 （天）：00：00：00（时分秒）
     * 2 时分秒
     * @param time:秒
     */
    public static String secondToTime(long time) {
        //获取 天
        long days = time / 60 / 60 / 24;
        // For 90061 seconds days is 1, giving "1:1:1:1"; 3725 seconds gives "1:2:5". No field is
        // zero-padded.
        if ( 0 < days) {
            return days + ":" + time / 60 / 60 % 24 + ":" + time / 60 % 60 + ":" +
                    time % 60;
        } else {
            return time / 60 / 60 % 24 + ":" + time / 60 % 60 + ":" + time % 60;
        }

    }

}
