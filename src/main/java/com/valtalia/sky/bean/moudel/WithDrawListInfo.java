/*
 * Holds one withdrawal list entry as mutable properties with no logic: text fields, two int values
 * and three fields typed Object. Getters return whatever the matching setter stored; object fields
 * start null and ints start 0.
 */
package com.valtalia.sky.bean.moudel;

public class WithDrawListInfo {

    private String title;
    private String withdrawCode;
    private String subject;
    /**
     * subject and subject1 are two independent strings with no link enforced here.
     */
    private String subject1;
    private int status;
    /**
     * unionStr, currentNum and destNum are typed Object, so any value can be stored and readers
     * must check the runtime type before treating them as text or numbers.
     */
    private Object unionStr;
    private String limitMsg;
    private Object currentNum;
    private Object destNum;
    /**
     * process is a bare int; this class keeps no relation between it and currentNum or destNum.
     */
    private int process;
    private String processButtonTxt;
    private FastBean fast;

    public String getWithdrawCode() {
        return withdrawCode;
    }

    public void setWithdrawCode(String withdrawCode) {
        this.withdrawCode = withdrawCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubject1() {
        return subject1;
    }

    public void setSubject1(String subject1) {
        this.subject1 = subject1;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLimitMsg() {
        return limitMsg;
    }

    public void setLimitMsg(String limitMsg) {
        this.limitMsg = limitMsg;
    }

    public Object getUnionStr() {
        return unionStr;
    }

    public void setUnionStr(Object unionStr) {
        this.unionStr = unionStr;
    }

    public Object getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(Object currentNum) {
        this.currentNum = currentNum;
    }

    public Object getDestNum() {
        return destNum;
    }

    public void setDestNum(Object destNum) {
        this.destNum = destNum;
    }

    public int getProcess() {
        return process;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public FastBean getFast() {
        return fast;
    }

    public void setFast(FastBean fast) {
        this.fast = fast;
    }

    public String getProcessButtonTxt() {
        return processButtonTxt;
    }

    public void setProcessButtonTxt(String processButtonTxt) {
        this.processButtonTxt = processButtonTxt;
    }

    /**
     * A separate class from TaskInfo.FastBean: here fastType is a String, so the two cannot be
     * assigned to each other, and a check written for one form ("1" versus 1) will not match the
     * other.
     */
    public static class FastBean {

        private String fastType;
        private String fastCode;

        public String getFastType() {
            return fastType;
        }

        public void setFastType(String fastType) {
            this.fastType = fastType;
        }

        public String getFastCode() {
            return fastCode;
        }

        public void setFastCode(String fastCode) {
            this.fastCode = fastCode;
        }
    }
}
