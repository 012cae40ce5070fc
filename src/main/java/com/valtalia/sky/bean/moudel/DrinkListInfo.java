/*
 * Response envelope that getBean parses from a raw JSON string rather than a JsonElement. code is
 * a string, and data is null when the key is absent.
 */
package com.valtalia.sky.bean.moudel;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 描述：喝水打卡
 */
public class DrinkListInfo {
    public static DrinkListInfo getBean(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, DrinkListInfo.class);
    }
    public String msg;
    public String code;
    public ArrayList<DrinkInfo> data;

}
