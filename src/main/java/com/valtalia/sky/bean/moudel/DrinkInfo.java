/*
 * One drink-water check-in entry, held in private fields, each with a plain getter and setter.
 * DrinkListInfo.data holds a list of these once its JSON is parsed. The time window is split into
 * beginHour/beginMinute and endHour/endMinute ints, while dateTime and ownClockTime are longs.
 * Field declarations are mixed in with the accessors, so the fields are spread throughout the
 * class.
 */
package com.valtalia.sky.bean.moudel;

/**
 * 描述：喝水打卡
 */
public class DrinkInfo {

    /**
     * Start of the window as a separate hour and minute; for example, 8 and 30 stand for 8:30. The
     * setters do no range check, so 25 or -1 would be stored as given.
     */
    private int beginHour;

    private int beginMinute;

    private String clockCode;

    private int nextTime;

    private int remedy;

    /**
     * A long here, but a string in EveryMeal, so code copying between the two beans must convert
     * it.
     */
    private long ownClockTime;

    private String clockTitle;

    private int continuousDay;

    private String tip;

    /**
     * Pairs with endHour further down; for example, endHour 9 and endMinute 0 give 9:00.
     */
    private int endMinute;

    private int status;
    /**
     * An int, unlike clockType, which is a string.
     */
    private int currentType;

    public int getCurrentType() {
        return currentType;
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    /**
     * Declared apart from endMinute but read as a pair with it; nothing checks that the end falls
     * after the start.
     */
    private int endHour;

    public String getBtnContent() {
        return btnContent;
    }

    public void setBtnContent(String btnContent) {
        this.btnContent = btnContent;
    }

    private String btnContent;

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    /**
     * A long, so it can hold a millisecond timestamp beyond the int range.
     */
    private long dateTime;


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

    /**
     * A string with no fixed set of values in this class.
     */
    private String clockType;

    public String getClockType() {
        return clockType;
    }

    public void setClockType(String clockType) {
        this.clockType = clockType;
    }

    public long getOwnClockTime() {
        return ownClockTime;
    }

    public void setOwnClockTime(long ownClockTime) {
        this.ownClockTime = ownClockTime;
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

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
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
     * Declared last but still mapped by Gson through reflection, like the other private fields.
     */
    private String backgroundImg;
}
