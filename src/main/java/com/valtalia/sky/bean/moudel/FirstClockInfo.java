/*
 * Check-in data filled by getBean. Unlike the other clock beans, it uses public fields, keeps
 * continuousDay as a string and nextTime as a long, and adds dayOrNight and top and bottom
 * description text.
 */
package com.valtalia.sky.bean.moudel;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class FirstClockInfo {

    public static FirstClockInfo getBean(JsonElement jsonObject) {
        Gson gson = new Gson();
        return gson.fromJson(jsonObject, FirstClockInfo.class);
    }

    public String continuousDay;
    public long nextTime;
    public int dayOrNight;
    public String descBottom;
    public String descTop;
    public long ownClockTime;
    public String clockTitle;
    public String clockCode;
    public long dateTime;
    public int status;
    public int beginHour;
    public int endHour;
    public int beginMinute;
    public int endMinute;
    public String backgroundImg;
}
