/*
 * Read-only pair of a city's Chinese name within a province and its area id.
 */
package com.valtalia.sky.bean.moudel;

/**
 * 描述：省下的城市
 */
public class SellInfo {

    private String districtCn;
    private String areaId;

    public String getDistrictCn() {
        return districtCn;
    }

    public String getAreaId() {
        return areaId;
    }
}
