/*
 * Read-only hot-city entry with a Chinese name, an area id, an integer added status and a location
 * string. It has getters only.
 */
package com.valtalia.sky.bean.moudel;

/**
 * 描述：热门城市，第一项为定位城市，status 为 1 表示已添加
 */
public class HotCityInfo {

    private String nameCn;
    private String areaId;
    private int status;
    private String location;

    public String getNameCn() {
        return nameCn;
    }

    public String getAreaId() {
        return areaId;
    }

    public int getStatus() {
        return status;
    }

    public String getLocation() {
        return location;
    }
}
