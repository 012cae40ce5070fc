/*
 * Row model for a multi-type list adapter, built from a Gson JsonObject by getBean. getItemType
 * returns the itemType field so the adapter can choose a layout for each row.
 */
package com.valtalia.sky.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * 描述：提现
 */
public class WithdrawItemBean implements MultiItemEntity {

    /**
     * Creates a new Gson on each call and maps matching JSON keys onto the public fields. Keys
     * absent from the JSON leave the defaults: 0, false or null.
     */
    public static WithdrawItemBean getBean(JsonObject jsonObject) {
        Gson gson = new Gson();
        return gson.fromJson(jsonObject, WithdrawItemBean.class);
    }

    public int currentNum;
    public int destNum;
    public Fast fast;
    public String limitMsg;
    public int process;
    public String processButtonTxt;
    public int spanSize;
    public int status;
    public String subject;
    public String subject1;
    public String title;
    public String unionStr;
    public String withdrawCode;
    public int itemType;
    public boolean isEmpty;

    @Override
    public int getItemType() {
        return itemType;
    }

    public class Fast {
        public String fastCode;
        public int fastType;
    }


}
