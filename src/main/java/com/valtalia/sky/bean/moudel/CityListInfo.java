/*
 * City entry that getBean parses from a JsonElement, with area id, sort order and creation and
 * modification times as strings.
 */
package com.valtalia.sky.bean.moudel;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;

/**
 * 描述：城市列表数据
 */
public class CityListInfo {

    public static CityListInfo getBean(JsonElement jsonObject) {
        Gson gson = new Gson();
        return gson.fromJson(jsonObject, CityListInfo.class);
    }

    public String areaId;
    public int sort;
    public String createTime;
    public String modifyTime;
    /**
     * Null when the JSON has no hourList key. Each WeatherInfo keeps time, weather code, wind
     * direction and power, and temperature as strings.
     */
    public ArrayList<WeatherInfo> hourList;

    public class WeatherInfo {

        public String time;
        public String weather_code;
        public String day_wind_direction;
        public String day_wind_power;
        public String temperature;
    }

}
