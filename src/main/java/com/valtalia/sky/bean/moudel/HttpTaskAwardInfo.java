/*
 * Task reward response parsed by getBean. The reward sits two levels down at changeMap.gold, so
 * changeMap must be non-null before it is read. In Gold, totalMoney and bonusesMoney are strings
 * while validMoney is a double.
 */
package com.valtalia.sky.bean.moudel;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class HttpTaskAwardInfo {

    public static HttpTaskAwardInfo getBean(JsonElement jsonElement) {
        Gson gson = new Gson();
        return gson.fromJson(jsonElement, HttpTaskAwardInfo.class);
    }

    public ChangeMap changeMap;

    public class ChangeMap {
        public Gold gold;

        public class Gold {
            public String totalMoney;
            public double validMoney;
            public String bonusesMoney;
            public String accountCode;
        }
    }
}
