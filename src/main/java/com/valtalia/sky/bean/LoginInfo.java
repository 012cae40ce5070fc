package com.valtalia.sky.bean;

/**
 * 描述：登录返回信息
 */
public class LoginInfo {
}
