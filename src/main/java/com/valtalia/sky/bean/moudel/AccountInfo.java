/*
 * Account balance that getBean parses from a Gson JsonElement into two nested amounts, rmb and
 * gold. Each amount holds an int total and a double valid amount.
 */
package com.valtalia.sky.bean.moudel;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * 描述：账户金额信息
 */
public class AccountInfo {

    public static AccountInfo getBean(JsonElement jsonObject) {
        Gson gson = new Gson();
        return gson.fromJson(jsonObject, AccountInfo.class);
    }
    public Rmb rmb;
    public Gold gold;

    public class Gold{
        public int totalMoney;
        public double validMoney;
    }

    public class Rmb{
        public int totalMoney;
        public double validMoney;
    }
}
