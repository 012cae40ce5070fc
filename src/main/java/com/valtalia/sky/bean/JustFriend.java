package com.valtalia.sky.bean;

/**
 * 描述：潜在好友
 */
public class JustFriend {

    private String name;
    /**
     * Set through setData, read through getDate.
     */
    private String date;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setData(String date) {
        this.date = date;
    }
}
