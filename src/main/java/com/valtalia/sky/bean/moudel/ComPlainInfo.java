/*
 * Wraps a single result string, filled by getBean from a JsonElement through Gson.
 */
package com.valtalia.sky.bean.moudel;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * 描述：数据结果信息
 */
public class ComPlainInfo {

    public static ComPlainInfo getBean(JsonElement json) {
        Gson gson = new Gson();
        return gson.fromJson(json, ComPlainInfo.class);
    }

    public String result;
}
