/*
 * Switch holder with ten int fields named by numeric ids and two PowerBean values, each of which
 * carries one string.
 */
package com.valtalia.sky.bean;

/**
 * 描述：总开关
 */
public class SwitchBean {

    public int id_20;
    public int id_22;
    public int id_24;
    public int id_26;
    public int id_28;
    public int id_30;
    public int id_32;
    public int id_34;
    public int id_35;
    public int id_37;
    public PowerBean power;
    public PowerBean power1;

    public class PowerBean{
        public String val1;

    }
}
