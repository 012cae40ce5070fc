/*
 * Plain holder for one almanac result item, built from public String fields only. Every value,
 * including the lunar day, month and year and the order, stays a string with no parsing or checks.
 */
package com.valtalia.sky.bean;

/**
 * 描述：黄历结果item
 */
public class LunarItemBean {

    /**
     * Both the Gregorian and the lunar date-time are raw strings; no format is enforced here.
     */
    public String gregorianDateTime;
    public String lunarDateTime;
    public String lDay;
    public String lMonth;
    public String lMonthName;
    public String lYear;
    public String lunarShow;
    public String order;
    public String tianGanDiZhiYear;
    public String tianGanDiZhiMonth;
    public String tianGanDiZhiDay;
    public String yi;
    public String ji;
    public String wuxingNaYear;
    public String wuxingNaMonth;
    public String wuxingNaDay;
    public String wuxingJiazi;
    public String chong;
    public String gJie;
    public String lJie;
    public String taishen;
    public String jianShen;
    public String suiSha;
    public String pengZu;
    public String xingEast;
    public String xingWest;
    public String shenWei;
    public String isJieJia;
    public String solarTermName;
}
