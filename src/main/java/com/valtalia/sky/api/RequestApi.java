/*
 * Builds the CustomBody objects for the server calls. Every builder except getBBody and
 * getConfigBody creates a new CustomBody, fills b from getBBody, and sets in a fresh o only the
 * arguments that call needs, leaving every other o field at its default. Because getBBody runs on
 * each call, the device id and the stored customKey are read fresh, so a key saved later shows up
 * in every body built after that. The builders share no state and can be called in any order.
 */
package com.valtalia.sky.api;

import com.valtalia.sky.Constants.BuildConfig;
import com.valtalia.sky.sp.SPUtils;
import com.valtalia.sky.utils.BaseConstants;
import com.valtalia.sky.utils.MobileInfoUtils;

import java.util.List;

public class RequestApi {

    /**
     * Takes the product id from BaseConstants and the version code from BuildConfig, then the
     * device id, then the customKey stored in SPUtils, passing an empty string as the default
     * value.
     */
    public static CustomBody.B getBBody() {
        CustomBody.B body = new CustomBody.B();
        body.productId = BaseConstants.productId;
        // channelId and os are fixed strings here; they are not read from the build or the device.
        body.channelId = "1";
        body.version = BuildConfig.VERSION_CODE;
        body.os = "100";
        body.productName = "趣天气";
        body.hardwareCode = MobileInfoUtils.getDeviceId();
        body.customKey = SPUtils.getString("customKey", "");
        return body;
    }


    /**
     * Returns only the b object, not wrapped in a CustomBody and with no o.
     */
    public static CustomBody.B getConfigBody() {
        return getBBody();
    }

    /**
     * o is created empty rather than left null, so the body still carries an o object with every
     * field at its default.
     */
    public static CustomBody getResgisterBody() {
        CustomBody body = new CustomBody();

        body.b = getBBody();

        body.o = new CustomBody.O();
        return body;
    }

    public static CustomBody getWxInfo(String code) {
        CustomBody body = new CustomBody();

        body.b = getBBody();

        body.o = new CustomBody.O();
        body.o.code = code;
        return body;
    }

    public static CustomBody getActionBonuses(String actionCode) {
        CustomBody body = new CustomBody();

        body.b = getBBody();

        body.o = new CustomBody.O();
        body.o.actionCode = actionCode;
        return body;
    }

    public static CustomBody getHotCityBody(int num) {
        CustomBody body = new CustomBody();

        body.b = getBBody();

        body.o = new CustomBody.O();
        body.o.num = num;
        return body;
    }

    public static CustomBody getWithDrawInfo(String accountCode, String parentWithdrawCode) {
        CustomBody body = new CustomBody();

        body.b = getBBody();

        body.o = new CustomBody.O();
        body.o.accountCode = accountCode;
        body.o.parentWithdrawCode = parentWithdrawCode;
        return body;
    }

    /**
     * pageNum is fixed at 1 and pageSize at 10, so this builder cannot ask for later pages or a
     * different page size.
     */
    public static CustomBody getSearchCityBody(String area) {
        CustomBody body = new CustomBody();

        body.b = getBBody();

        body.o = new CustomBody.O();
        body.o.area = area;
        body.o.pageNum = 1;
        body.o.pageSize = 10;
        return body;
    }

    /**
     * Both coordinates are Strings, so swapping the arguments compiles but sends the longitude as
     * the latitude and the latitude as the longitude.
     */
    public static CustomBody addCity(String lng, String lat) {
        CustomBody body = new CustomBody();

        body.b = getBBody();
        body.o = new CustomBody.O();
        body.o.lng = lng;
        body.o.lat = lat;
        return body;
    }

    public static CustomBody getHourSky(String areaId) {
        CustomBody body = new CustomBody();

        body.b = getBBody();
        body.o = new CustomBody.O();
        body.o.areaId = areaId;
        return body;
    }

    /**
     * The areaId argument goes into provAreaId, while o.areaId stays null; getHourSky is the
     * builder that sets o.areaId.
     */
    public static CustomBody getSellSky(String areaId) {
        CustomBody body = new CustomBody();

        body.b = getBBody();
        body.o = new CustomBody.O();
        body.o.provAreaId = areaId;
        return body;
    }

    /**
     * The year, month and day are copied as given, with no validation or padding, so the caller
     * decides their format.
     */
    public static CustomBody getCalendorInfo(String year, String month, String day) {
        CustomBody body = new CustomBody();

        body.b = getBBody();
        body.o = new CustomBody.O();
        body.o.year = year;
        body.o.month = month;
        body.o.day = day;
        return body;
    }

    public static CustomBody getComPlainInfo(int type, String content, String imgs) {
        CustomBody body = new CustomBody();

        body.b = getBBody();
        body.o = new CustomBody.O();
        body.o.type = type;
        body.o.content = content;
        body.o.imgs = imgs;
        return body;
    }

    /**
     * pushClockBody and pushDrinkClockBody build identical bodies from the same two fields and
     * differ only in name.
     */
    public static CustomBody pushClockBody(String clockCode, String clockType) {
        CustomBody body = new CustomBody();

        body.b = getBBody();

        body.o = new CustomBody.O();
        body.o.clockCode = clockCode;
        body.o.clockType = clockType;
        return body;
    }

    /**
     * getTaskBody and pushTaskInfoBody likewise produce the same body, with only taskType set.
     */
    public static CustomBody getTaskBody(String taskType) {
        CustomBody body = new CustomBody();

        body.b = getBBody();

        body.o = new CustomBody.O();
        body.o.taskType = taskType;
        return body;
    }

    public static CustomBody pushDrinkClockBody(String clockCode, String clockType) {
        CustomBody body = new CustomBody();

        body.b = getBBody();

        body.o = new CustomBody.O();
        body.o.clockCode = clockCode;
        body.o.clockType = clockType;
        return body;
    }

    public static CustomBody pushTaskInfoBody(String taskType) {
        CustomBody body = new CustomBody();
        body.b = getBBody();

        body.o = new CustomBody.O();
        body.o.taskType = taskType;
        return body;
    }


    public static CustomBody getTaskInfo(String snapshotId, String taskCode) {
        CustomBody body = new CustomBody();
        body.b = getBBody();

        body.o = new CustomBody.O();
        body.o.snapshotId = snapshotId;
        body.o.taskCode = taskCode;
        return body;
    }

    /**
     * Sets both actionCode and pInviteCode; getActionBonuses sets actionCode alone.
     */
    public static CustomBody commitFillCodeoBody(String actionCode, String pInviteCode) {
        CustomBody body = new CustomBody();
        body.b = getBBody();

        body.o = new CustomBody.O();
        body.o.actionCode = actionCode;
        body.o.pInviteCode = pInviteCode;
        return body;
    }

    /**
     * Stores the caller's list reference rather than a copy, so changing the list before the body
     * is serialised changes what is sent; getShareInfoBody does the same with switchKeys.
     */
    public static CustomBody getAccountInfoBody(List<String> accountCodes) {
        CustomBody body = new CustomBody();
        body.b = getBBody();

        body.o = new CustomBody.O();
        body.o.accountCodes = accountCodes;
        return body;
    }

    public static CustomBody getShareInfoBody(List<String> switchKeys) {
        CustomBody body = new CustomBody();
        body.b = getBBody();

        body.o = new CustomBody.O();
        body.o.switchKeys = switchKeys;
        return body;
    }


    /**
     * Only withdrawCode is set; accountCode and parentWithdrawCode, which getWithDrawInfo fills,
     * stay null here.
     */
    public static CustomBody commitWithCode(String withdrawCode) {
        CustomBody body = new CustomBody();
        body.b = getBBody();

        body.o = new CustomBody.O();
        body.o.withdrawCode = withdrawCode;
        return body;
    }
}
