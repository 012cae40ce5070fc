/*
 * Maps a JSON element onto public user fields through Gson.
 */
package com.valtalia.sky.bean.moudel;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class UserInfo {

    public String customKey;
    public String userName;
    public String headImg;
    public String inviteCode;
    public String openId;
    public int isWxBind;

    /**
     * Builds a new Gson per call; keys absent from the JSON leave fields null or 0.
     */
    public static UserInfo getBean(JsonElement jsonElement) {
        Gson gson = new Gson();
        return gson.fromJson(jsonElement, UserInfo.class);
    }
}
