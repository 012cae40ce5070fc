package com.valtalia.sky.api;

import com.valtalia.sky.utils.Constants;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one RetrofitInterface. The base URL is the system property sky.baseUrl, or
 * Constants.BaseUrl when it is not set; the interface is built again only if that value changes.
 */
public class ApiFactory {

    private static String baseUrl;
    private static RetrofitInterface articleApi;

    public static synchronized RetrofitInterface getArticleApi() {
        String url = System.getProperty("sky.baseUrl", Constants.BaseUrl);
        if (articleApi == null || !url.equals(baseUrl)) {
            articleApi = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(RetrofitInterface.class);
            baseUrl = url;
        }
        return articleApi;
    }
}
