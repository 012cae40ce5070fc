/*
 * Weather for the current day and the next, parsed by getBean into two F entries with the same
 * shape.
 */
package com.valtalia.sky.bean.moudel;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * 描述：当前未来天气
 */
public class CurrentWeatherInfo {

    public static CurrentWeatherInfo getBean(JsonElement jsonObject) {
        Gson gson = new Gson();
        return gson.fromJson(jsonObject, CurrentWeatherInfo.class);
    }

    public String currentDay;
    public F f1;
    public F f2;


    /**
     * Day values are all strings, while weekday and night_weather_code are ints, so those keys
     * must hold JSON numbers.
     */
    public class F {
        public int weekday;
        public String day_air_temperature;
        public String day_weather;
        public String day_weather_pic;
        public String day_wind_direction;
        public String day_wind_power;
        public String night_air_temperature;
        public String night_weather;
        public int night_weather_code;
        public String night_weather_pic;
        public String night_wind_direction;
        /**
         * Null when the JSON has no index object, so callers reading a living index must check it
         * first.
         */
        public Index index;


        /**
         * Nine LivingConst slots, each reachable only by its own field name; a slot missing from
         * the JSON stays null.
         */
        public class Index {
            public LivingConst cold;
            public LivingConst comfort;
            public LivingConst yh;
            public LivingConst ls;
            public LivingConst sports;
            public LivingConst dy;
            public LivingConst beauty;
            public LivingConst travel;
            public LivingConst clothes;


            /**
             * Each entry is just a title and a description string.
             */
            public class LivingConst {
                public String title;
                public String desc;
            }
        }
    }
}
