/*
 * Check-in result held in private fields, each with a plain getter and setter. Unlike most beans
 * in this package it has no getBean helper. Times use mixed types: dateTime and ownClockTime are
 * longs, nextTime is an int and timeQuantum is a string.
 */
package com.valtalia.sky.bean.moudel;

/**
 * 描述：打卡返回数据信息
 */
public class BreakFirstInfo {

    /**
     * Count of consecutive days, stored as an int here although FirstClockInfo keeps the same name
     * as a string.
     */
    private int continuousDay;

    public int getCurrentType() {
        return currentType;
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    /**
     * A long, so it can hold a millisecond timestamp such as 1700000000000, which exceeds the int
     * range.
     */
    private long dateTime;

    private String clockCode;

    /**
     * Read and written only through getRemedy and setRemedy; the class attaches no meaning to its
     * values.
     */
    private int remedy;

    private String btnContent;

    private String clockTitle;

    /**
     * Also a long, paired with dateTime, while nextTime below is only an int.
     */
    private long ownClockTime;

    /**
     * An int, so any value above 2147483647 cannot be held here, unlike the long fields beside it.
     */
    private int nextTime;

    private int status;

    /**
     * A string, whereas currentType below is an int; the two are separate fields with no link
     * between them.
     */
    private String clockType;

    /**
     * A free-form string with no parsing; callers read it as given.
     */
    private String timeQuantum;


    private int currentType;

    public String getTimeQuantum() {
        return timeQuantum;
    }

    public void setTimeQuantum(String timeQuantum) {
        this.timeQuantum = timeQuantum;
    }

    public String getClockCode() {
        return clockCode;
    }

    public void setClockCode(String clockCode) {
        this.clockCode = clockCode;
    }

    public int getNextTime() {
        return nextTime;
    }

    public void setNextTime(int nextTime) {
        this.nextTime = nextTime;
    }

    public int getRemedy() {
        return remedy;
    }

    public void setRemedy(int remedy) {
        this.remedy = remedy;
    }

    public String getClockType() {
        return clockType;
    }

    public void setClockType(String clockType) {
        this.clockType = clockType;
    }

    public String getBtnContent() {
        return btnContent;
    }

    public void setBtnContent(String btnContent) {
        this.btnContent = btnContent;
    }

    public long getOwnClockTime() {
        return ownClockTime;
    }

    public void setOwnClockTime(long ownClockTime) {
        this.ownClockTime = ownClockTime;
    }

    public String getClockTitle() {
        return clockTitle;
    }

    public void setClockTitle(String clockTitle) {
        this.clockTitle = clockTitle;
    }

    public int getContinuousDay() {
        return continuousDay;
    }

    public void setContinuousDay(int continuousDay) {
        this.continuousDay = continuousDay;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
