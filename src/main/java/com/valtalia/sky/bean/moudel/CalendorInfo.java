/*
 * Calendar result that getBean builds from a JsonElement. Gson matches field names exactly by
 * default, so the JSON keys must also be all lowercase, such as tiangandizhiday.
 */
package com.valtalia.sky.bean.moudel;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * 描述：日历结果
 */
public class CalendorInfo {

    public static CalendorInfo getBean(JsonElement jsonElement) {
        Gson gson = new Gson();
        return gson.fromJson(jsonElement, CalendorInfo.class);
    }

    public String lmonth;
    public String lyear;
    public String ji;
    public String yi;
    public String lday;
    public String tiangandizhimonth;
    public String tiangandizhiyear;
    public String tiangandizhiday;
}
