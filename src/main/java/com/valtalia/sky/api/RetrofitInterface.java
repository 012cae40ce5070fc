/*
 * Declares the server endpoints as Retrofit POST methods, each sending a CustomBody built by
 * RequestApi as the request body and returning an RxJava 1 Observable of HttpResult. The paths are
 * relative, so they resolve against the base URL of the Retrofit instance that creates the
 * implementation. No request is sent until the returned Observable is subscribed. Some replies are
 * parsed into typed lists of beans, while many leave the payload as a Gson JsonArray for the
 * caller to read.
 */
package com.valtalia.sky.api;

import com.google.gson.JsonArray;
import com.valtalia.sky.bean.HttpResult;
import com.valtalia.sky.bean.WithdrawItemBean;
import com.valtalia.sky.bean.moudel.AddCityListInfo;
import com.valtalia.sky.bean.moudel.BreakFirstInfo;
import com.valtalia.sky.bean.moudel.DirectInfo;
import com.valtalia.sky.bean.moudel.DrinkClockInfo;
import com.valtalia.sky.bean.moudel.DrinkInfo;
import com.valtalia.sky.bean.moudel.EveryMeal;
import com.valtalia.sky.bean.moudel.HotCityInfo;
import com.valtalia.sky.bean.moudel.HotProviceInfo;
import com.valtalia.sky.bean.moudel.SearchCityInfo;
import com.valtalia.sky.bean.moudel.SellInfo;
import com.valtalia.sky.bean.moudel.TaskInfo;
import com.valtalia.sky.bean.moudel.TaskListInfo;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * http请求的统一接口
 */

public interface RetrofitInterface {

    /**
     * The np/ paths are reg, wxReg, switch and getDynamicValue; every other endpoint here sits
     * under na/. The prefix is part of the relative path and must match the server route exactly.
     */
    @POST("np/user/reg")
    Observable<HttpResult<JsonArray>> getRegistInfo(@Body CustomBody body);

    @POST("na/city/v1/getListAndWeather")
    Observable<HttpResult<ArrayList<AddCityListInfo>>> getCityList(@Body CustomBody body);

    @POST("na/city/v1/getList")
    Observable<HttpResult<JsonArray>> getCityListInfo(@Body CustomBody body);

    @POST("na/city/v1/getHotList")
    Observable<HttpResult<ArrayList<HotCityInfo>>> getHotCityList(@Body CustomBody body);

    @POST("na/city/v1/getNameList")
    Observable<HttpResult<ArrayList<DirectInfo>>> getNameList(@Body CustomBody body);

    @POST("na/city/v1/fuzzySearch")
    Observable<HttpResult<ArrayList<SearchCityInfo>>> getSearchCityList(@Body CustomBody body);

    /**
     * Uses the raw HttpResult type, so the reply's payload has no declared element type.
     */
    @POST("na/city/v1/del")
    Observable<HttpResult> delCity(@Body CustomBody body);

    @POST("na/city/v1/add")
    Observable<HttpResult<JsonArray>> addWeather(@Body CustomBody body);

    @POST("na/weather/v1/areaId")
    Observable<HttpResult<JsonArray>> getCurrentWeather(@Body CustomBody body);

    @POST("na/city/v1/setRemindCity")
    Observable<HttpResult<ArrayList<AddCityListInfo>>> setWarmInfo(@Body CustomBody body);

    @POST("na/weather/v1/within15days")
    Observable<HttpResult<JsonArray>> getLatestWeather(@Body CustomBody body);

    @POST("na/weather/v1/within24hours")
    Observable<HttpResult<JsonArray>> getDayWeather(@Body CustomBody body);

    @POST("na/city/v1/getProvList")
    Observable<HttpResult<ArrayList<HotProviceInfo>>> getHotProviceList(@Body CustomBody body);

    @POST("na/city/v1/getDistrictList")
    Observable<HttpResult<ArrayList<SellInfo>>> getHotSellList(@Body CustomBody body);

    @POST("na/lunar/v1/search")
    Observable<HttpResult<JsonArray>> getCalendarInfo(@Body CustomBody body);

    @POST("na/suggest/commit")
    Observable<HttpResult<JsonArray>> getComPlainInfo(@Body CustomBody body);

    @POST("na/sign/serialSign")
    Observable<HttpResult<JsonArray>> getContinueQuery(@Body CustomBody body);

    @POST("na/sign/info")
    Observable<HttpResult<JsonArray>> getContinueQueryInfo(@Body CustomBody body);

    /**
     * completeClock and completeFirstClock post to the remedyClock paths for three_meals and
     * sleep, while pushClock, drinkClock and everyClock post to punchTheClock paths. The method
     * names do not follow the paths, so check the path before reusing a method.
     */
    @POST("na/task/remedyClock/three_meals")
    Observable<HttpResult<JsonArray>> completeClock(@Body CustomBody body);

    @POST("na/task/punchTheClock/sleep")
    Observable<HttpResult<JsonArray>> pushClock(@Body CustomBody body);

    @POST("na/task/remedyClock/sleep")
    Observable<HttpResult<JsonArray>> completeFirstClock(@Body CustomBody body);

    /**
     * Posts to the same na/task/taskList path as getTaskinfo but parses the list as TaskListInfo
     * instead of TaskInfo, so both bind to one reply shape.
     */
    @POST("na/task/taskList")
    Observable<HttpResult<ArrayList<TaskListInfo>>> completeTaskClock(@Body CustomBody body);

    @POST("na/task/punchTheClock/drink_water")
    Observable<HttpResult<JsonArray>> drinkClock(@Body CustomBody body);

    /**
     * The type argument replaces {type} in the path and is URL-encoded by Retrofit by default.
     * Passing three_meals or drink_water reaches the same routes as getEveryMealInfo and
     * getWaterInfo, but the reply is parsed as BreakFirstInfo.
     */
    @POST("na/task/punchTheClockSearch/{type}")
    Observable<HttpResult<ArrayList<BreakFirstInfo>>> getClockInfo(@Path("type") String type, @Body CustomBody body);

    @POST("na/task/punchTheClockSearch/three_meals")
    Observable<HttpResult<ArrayList<EveryMeal>>> getEveryMealInfo(@Body CustomBody body);

    @POST("na/task/punchTheClockSearch/drink_water")
    Observable<HttpResult<ArrayList<DrinkInfo>>> getWaterInfo(@Body CustomBody body);

    /**
     * Unlike the other punchTheClock calls, this one parses a single DrinkClockInfo object rather
     * than a JsonArray.
     */
    @POST("na/task/punchTheClock/three_meals")
    Observable<HttpResult<DrinkClockInfo>> everyClock(@Body CustomBody body);

    @POST("na/user/infos")
    Observable<HttpResult<JsonArray>> getUserInfo(@Body CustomBody body);

    @POST("np/user/wxReg")
    Observable<HttpResult<JsonArray>> getWechatInfo(@Body CustomBody body);

    @POST("np/user/switch")
    Observable<HttpResult<JsonArray>> getSwitchInfo(@Body CustomBody body);

    @POST("na/task/getActionBonuses")
    Observable<HttpResult<JsonArray>> getAwardInfo(@Body CustomBody body);

    /**
     * getDynamicInfo and getDynamicValue post to the identical path with the same return type.
     */
    @POST("np/user/getDynamicValue")
    Observable<HttpResult<JsonArray>> getDynamicInfo(@Body CustomBody body);

    @POST("np/user/getDynamicValue")
    Observable<HttpResult<JsonArray>> getDynamicValue(@Body CustomBody body);

    @POST("na/task/getTaskBonuses")
    Observable<HttpResult<JsonArray>> getTaskAward(@Body CustomBody body);

    @POST("na/task/taskList")
    Observable<HttpResult<ArrayList<TaskInfo>>> getTaskinfo(@Body CustomBody body);


    @POST("na/user/friendBind")
    Observable<HttpResult<JsonArray>> commitFillCode(@Body CustomBody body);

    @POST("na/account/info")
    Observable<HttpResult<JsonArray>> getAccountInfo(@Body CustomBody body);

    @POST("na/withdraw/list")
    Observable<HttpResult<ArrayList<WithdrawItemBean>>> getWithDrawInfo(@Body CustomBody body);


    /**
     * The withdraw accept reply is parsed with the same WithdrawItemBean list type as the withdraw
     * list call.
     */
    @POST("na/withdraw/accept")
    Observable<HttpResult<ArrayList<WithdrawItemBean>>> commitWithDrawInfo(@Body CustomBody body);
}
