/*
 * Read-only pair of a district's Chinese name and its area id.
 */
package com.valtalia.sky.bean.moudel;

/**
 * 描述：城市下的区县
 */
public class DirectInfo {

    private String nameCn;
    private String areaId;

    public String getNameCn() {
        return nameCn;
    }

    public String getAreaId() {
        return areaId;
    }
}
