/*
 * Multi-day forecast parsed by getBean. dayList holds one LatestBean per day with date, week
 * label, weather code and weather text, all as strings, and is null when the key is absent.
 */
package com.valtalia.sky.bean.moudel;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.List;

public class LatestWeatherInfo {

    public static LatestWeatherInfo getBean(JsonElement jsonObject) {
        Gson gson = new Gson();
        return gson.fromJson(jsonObject, LatestWeatherInfo.class);
    }

    public List<LatestBean> dayList;

    public class LatestBean {
        public String daytime;
        public String week;
        public String day_weather_code;
        public String day_weather;
    }
}
