/*
 * Read-only pair of a province's Chinese name and its area id.
 */
package com.valtalia.sky.bean.moudel;

/**
 * 描述：省份
 */
public class HotProviceInfo {

    private String provCn;
    private String areaId;

    public String getProvCn() {
        return provCn;
    }

    public String getAreaId() {
        return areaId;
    }
}
