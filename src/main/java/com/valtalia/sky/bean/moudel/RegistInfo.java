/*
 * Registration result parsed by getBean. isWxBind and isBindParent are ints rather than booleans.
 * extInfo maps to an ExtInfoBean that declares no fields, so Gson drops any nested keys.
 */
package com.valtalia.sky.bean.moudel;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * 描述：注册信息返回
 */
public class RegistInfo {

    public static RegistInfo getBean(JsonElement jsonObject) {
        Gson gson = new Gson();
        return gson.fromJson(jsonObject, RegistInfo.class);
    }

    public String userName;
    public String headImg;
    public int isWxBind;
    public int isBindParent;
    public String customKey;
    public ExtInfoBean extInfo;
    public String inviteCode;

    public class ExtInfoBean{

    }


}
