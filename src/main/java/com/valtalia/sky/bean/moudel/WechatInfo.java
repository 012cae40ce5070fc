/*
 * Same Gson mapping as UserInfo, with four string fields only.
 */
package com.valtalia.sky.bean.moudel;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class WechatInfo {

    public String customKey;
    public String userName;
    public String headImg;
    public String inviteCode;

    /**
     * Fields without a matching JSON key stay null.
     */
    public static WechatInfo getBean(JsonElement jsonElement) {
        Gson gson = new Gson();
        return gson.fromJson(jsonElement, WechatInfo.class);
    }
}
