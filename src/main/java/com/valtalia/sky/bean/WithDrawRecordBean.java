/*
 * Mutable holder for one withdrawal record. It keeps how the withdrawal was paid and its date,
 * both as unparsed strings.
 */
package com.valtalia.sky.bean;

/**
 * 描述：提现记录
 */
public class WithDrawRecordBean {

    private String payMethod;
    private String date;

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
