/*
 * One meal check-in entry in private fields, each with a getter and setter, and no getBean helper.
 * It mirrors DrinkInfo's begin/end hour and minute window. Unlike DrinkInfo and BreakFirstInfo,
 * however, it keeps ownClockTime as a String. It has no clockType, btnContent or backgroundImg.
 */
package com.valtalia.sky.bean.moudel;

/**
 * 描述：用餐打卡
 */
public class EveryMeal {

    /**
     * Start hour and minute are separate ints; for example, 12 and 0 mean 12:00. No range check is
     * done.
     */
    private int beginHour;

    private int beginMinute;

    public String getOwnClockTime() {
        return ownClockTime;
    }

    public void setOwnClockTime(String ownClockTime) {
        this.ownClockTime = ownClockTime;
    }

    /**
     * A String here but a long in DrinkInfo and BreakFirstInfo, so the JSON value may be quoted or
     * not, and mixing the types needs a conversion.
     */
    private String ownClockTime;

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    /**
     * A long, wide enough for a millisecond timestamp.
     */
    private long dateTime;

    /**
     * An int set only through setCurrentType; this class gives it no meaning.
     */
    private int currentType;

    public int getCurrentType() {
        return currentType;
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    public int getBeginHour() {
        return beginHour;
    }

    public void setBeginHour(int beginHour) {
        this.beginHour = beginHour;
    }

    public int getBeginMinute() {
        return beginMinute;
    }

    public void setBeginMinute(int beginMinute) {
        this.beginMinute = beginMinute;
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


    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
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

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * These fields are declared after all the accessors but are still ordinary private fields, set
     * only through the setters or reflection.
     */
    private int remedy;

    private String clockTitle;

    private String clockCode;

    private int continuousDay;

    private int nextTime;

    private String tip;

    /**
     * The end of the window is read together with endMinute; nothing checks that it comes after
     * beginHour and beginMinute.
     */
    private int endHour;

    private int endMinute;

    private int status;
}
