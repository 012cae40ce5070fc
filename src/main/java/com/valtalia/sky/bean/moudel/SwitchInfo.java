/*
 * Reads one int switch, switch_privacy_agreement, via getBean. It stays 0 when the key is missing.
 */
package com.valtalia.sky.bean.moudel;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * 描述：开关信息
 */
public class SwitchInfo {

    public static SwitchInfo getBean(JsonElement jsonObject) {
        Gson gson = new Gson();
        return gson.fromJson(jsonObject, SwitchInfo.class);
    }

    public int switch_privacy_agreement;
}
