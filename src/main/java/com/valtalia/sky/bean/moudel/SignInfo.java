/*
 * Sign-in summary parsed by getBean, with the streak length, whether today is signed as an int,
 * and a seven-slot reward table.
 */
package com.valtalia.sky.bean.moudel;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * 描述：签到更多信息
 */
public class SignInfo {


    public static SignInfo getBean(JsonElement jsonObject) {
        Gson gson = new Gson();
        return gson.fromJson(jsonObject, SignInfo.class);
    }

    public SevenDaysBonusesData sevenDaysBonuses;
    public int serialSignDay;
    public int currentIsSign;

    /**
     * Seven fixed fields, s_1 to s_7, rather than a list, so JSON keys s_1 through s_7 map
     * directly. A missing key leaves that slot null, and an eighth key would be ignored.
     */
    public class SevenDaysBonusesData {
        public SevenDaysBonusesInfoData s_1;
        public SevenDaysBonusesInfoData s_2;
        public SevenDaysBonusesInfoData s_3;
        public SevenDaysBonusesInfoData s_4;
        public SevenDaysBonusesInfoData s_5;
        public SevenDaysBonusesInfoData s_6;
        public SevenDaysBonusesInfoData s_7;

    }

    /**
     * Amounts use mixed types: totalMoney, consumeMoney and validMoney are longs, while
     * bonusesMoney is a double, so a fractional total would not fit the long fields.
     */
    public class SevenDaysBonusesInfoData {
        public long totalMoney;
        public String consumeMoneyTitle;
        public long consumeMoney;
        public double bonusesMoney;
        public long validMoney;
        public String accountCode;
        public String bonusesCode;
        public String bonusesMoneyTitle;
    }
}
