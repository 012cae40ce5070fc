/*
 * Request body for the server calls, made of two public nested objects. b carries the identity
 * fields (product, channel, build version, platform, device code, user key), which RequestApi
 * fills the same way for every request. o carries the per-call parameters, of which each builder
 * sets only a few.
 */
package com.valtalia.sky.api;

import java.util.List;

/**
 * 接口请求body
 */
public class CustomBody {
   public B b ;
   public O o ;


    public static class B{
        public int productId ;//工程ID
        public String channelId; //渠道
        public int version;//版本号
        public String os ;//接入的开发平台
        public String productName;//工程名
        public String hardwareCode;//唯一识别码
        public String customKey;//用户登录ID
    }

    public static class O{
        public String area;
        public String areaId;
        public String code;
        public String imgs ;//图片链接
        public String content;//内容
        public String lng;//经度
        public String lat;//纬度

        public String year;//年
        public String month;
        public String day;//日

        public String clockCode;//打卡任务识别码
        public String clockType;//打卡类型

        public String drink_water;
        public String taskType;//drink_water:喝水，three_meals:三餐,sleep:睡眠

        public String taskCode;
        public String snapshotId;
        public String pInviteCode;
        public String actionCode;
        public List<String> accountCodes;
        public List<String> switchKeys;
        public String withdrawCode;

        public String accountCode;
        public String parentWithdrawCode;

        public String provAreaId;
        /**
         * When a builder leaves them unset, the int fields type, num, pageNum and pageSize default
         * to 0, while the String and List fields stay null.
         */
        public int type;
        public int num;

        public int pageNum;
        public int pageSize;
    }
}
