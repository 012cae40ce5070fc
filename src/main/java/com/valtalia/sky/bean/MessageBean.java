/*
 * Immutable event carrying a city's display name and area id. MainActivity.onMessage passes both
 * straight to showCity.
 */
package com.valtalia.sky.bean;

/**
 * 描述：城市管理中选中的城市，经 EventBus 发给首页
 */
public class MessageBean {

    private String nameCn;
    private String areaId;

    public MessageBean(String nameCn, String areaId) {
        this.nameCn = nameCn;
        this.areaId = areaId;
    }

    public String getNameCn() {
        return nameCn;
    }

    public String getAreaId() {
        return areaId;
    }
}
