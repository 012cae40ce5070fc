/*
 * Envelope that API replies are parsed into. Callers compare getCode() with "1" before using
 * getData().
 */
package com.valtalia.sky.bean;

/**
 * 描述：接口返回的统一外层，code 为 "1" 时成功，否则 msg 说明原因
 */
public class HttpResult<T> {

    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
