/*
 * Read-only search hit: the city's full Chinese name and the area id that SearchCityActivity uses
 * to add it.
 */
package com.valtalia.sky.bean.moudel;

/**
 * 描述：城市搜索结果
 */
public class SearchCityInfo {

    private String fullNameCn;
    private String areaId;

    public String getFullNameCn() {
        return fullNameCn;
    }

    public String getAreaId() {
        return areaId;
    }
}
