/*
 * Holds one task record as mutable properties: text fields, integer counters and status values,
 * plus nested holder types for extra display info and a code pair. It has no logic or validation,
 * so each getter returns exactly what its setter last stored, with object fields null and int
 * fields 0 until set. TaskListInfo declares the same fields and nested classes, but they are
 * separate types, so values move between the two only by copying field by field.
 */
package com.valtalia.sky.bean.moudel;

import java.util.List;

public class TaskInfo {

    private String title;
    private String snapshotId;
    private String description;
    private String taskCode;
    /**
     * target and finishNum are independent ints, and nothing here keeps finishNum at or below
     * target, so a caller comparing them must handle either one being larger.
     */
    private int target;
    private int finishNum;
    private BonusesTitleMapBean bonusesTitleMap;
    private ConsumeTitleMapBean consumeTitleMap;
    private ExInfoBean exInfo;
    private int taskStatus;
    private int nextTime;
    private int needWatchVideos;
    /**
     * This FastBean stores fastType as an int, unlike WithDrawListInfo.FastBean, where it is a
     * String.
     */
    private FastBean fast;
    /**
     * Declared with a wildcard, so callers can read elements only as Object and must cast them;
     * nothing but null can be added through this reference.
     */
    private List<?> subTaskList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnapshotId() {
        return snapshotId;
    }

    public void setSnapshotId(String snapshotId) {
        this.snapshotId = snapshotId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public int getFinishNum() {
        return finishNum;
    }

    public void setFinishNum(int finishNum) {
        this.finishNum = finishNum;
    }

    public BonusesTitleMapBean getBonusesTitleMap() {
        return bonusesTitleMap;
    }

    public void setBonusesTitleMap(BonusesTitleMapBean bonusesTitleMap) {
        this.bonusesTitleMap = bonusesTitleMap;
    }

    public ConsumeTitleMapBean getConsumeTitleMap() {
        return consumeTitleMap;
    }

    public void setConsumeTitleMap(ConsumeTitleMapBean consumeTitleMap) {
        this.consumeTitleMap = consumeTitleMap;
    }

    public ExInfoBean getExInfo() {
        return exInfo;
    }

    public void setExInfo(ExInfoBean exInfo) {
        this.exInfo = exInfo;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public int getNextTime() {
        return nextTime;
    }

    public void setNextTime(int nextTime) {
        this.nextTime = nextTime;
    }

    public int getNeedWatchVideos() {
        return needWatchVideos;
    }

    public void setNeedWatchVideos(int needWatchVideos) {
        this.needWatchVideos = needWatchVideos;
    }

    public FastBean getFast() {
        return fast;
    }

    public void setFast(FastBean fast) {
        this.fast = fast;
    }

    public List<?> getSubTaskList() {
        return subTaskList;
    }

    public void setSubTaskList(List<?> subTaskList) {
        this.subTaskList = subTaskList;
    }

    /**
     * Has no fields, so an instance carries no data; only whether bonusesTitleMap is null or not
     * can be told apart.
     */
    public static class BonusesTitleMapBean {
    }

    /**
     * Empty like BonusesTitleMapBean, so consumeTitleMap can record only presence or absence.
     */
    public static class ConsumeTitleMapBean {
    }

    /**
     * Groups four strings of extra info; each accessor pair just reads or writes one field.
     */
    public static class ExInfoBean {

        private String desc;
        private String icon;
        private String onBtnContent;
        private String onBtnIcon;

        public String getOnBtnContent() {
            return onBtnContent;
        }

        public void setOnBtnContent(String onBtnContent) {
            this.onBtnContent = onBtnContent;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getOnBtnIcon() {
            return onBtnIcon;
        }

        public void setOnBtnIcon(String onBtnIcon) {
            this.onBtnIcon = onBtnIcon;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    public static class FastBean {

        private int fastType;
        private String fastCode;

        public int getFastType() {
            return fastType;
        }

        public void setFastType(int fastType) {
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
