package com.valtalia.sky.bean;

/**
 * 描述：事件分发基类
 */
public class BaseEvent {
    /**
     * Holds the code passed to the constructor, so receivers can tell events apart.
     */
    public int code;
    public Object data;


    public BaseEvent(int code) {
        this.code = code;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
