/*
 * Read-only model of one added city, with a nested WeatherBean holding its day icon and its day
 * and night temperatures as strings. It has getters only, so its fields are filled by
 * deserialisation.
 */
package com.valtalia.sky.bean.moudel;

/**
 * 描述：已添加的城市及其当天天气，remind 为 1 表示提醒城市
 */
public class AddCityListInfo {

    private String areaId;
    private String areaName;
    /**
     * MainActivity treats this as a flag: any non-zero value, not only 1, makes it pick this city.
     */
    private int remind;
    private WeatherBean weather;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getRemind() {
        return remind;
    }

    public WeatherBean getWeather() {
        return weather;
    }

    public static class WeatherBean {

        private String day_weather_pic;
        private String day_air_temperature;
        private String night_air_temperature;

        public String getDay_weather_pic() {
            return day_weather_pic;
        }

        public String getDay_air_temperature() {
            return day_air_temperature;
        }

        public String getNight_air_temperature() {
            return night_air_temperature;
        }
    }
}
