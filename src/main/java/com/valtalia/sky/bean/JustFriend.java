/*
 * Holds one potential friend's name and date. Both are set through setters, and neither value is
 * checked.
 */
package com.valtalia.sky.bean;

/**
 * 描述：潜在好友
 */
public class JustFriend {

    private String name;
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

    public void setDate(String date) {
        this.date = date;
    }
}
