/*
 * Carries the same task record shape as TaskInfo as plain mutable properties with no checks.
 * Object fields start null and ints start 0, and each getter hands back the last value set. Its
 * nested classes repeat TaskInfo's but are distinct types, so a TaskInfo.ExInfoBean or
 * TaskInfo.FastBean cannot be passed to these setters.
 */
package com.valtalia.sky.bean.moudel;

import java.util.List;

public class TaskListInfo {

    private String title;
    private String snapshotId;
    private String description;
    private String taskCode;
    /**
     * Like TaskInfo, target and finishNum are stored separately, with no rule tying one to the
     * other.
     */
    private int target;
    private int finishNum;
    private BonusesTitleMapBean bonusesTitleMap;
    private ConsumeTitleMapBean consumeTitleMap;
    private ExInfoBean exInfo;
    /**
     * taskStatus keeps any int it is given; no range is enforced here.
     */
    private int taskStatus;
    private int nextTime;
    private int needWatchVideos;
    /**
     * Here fastType is an int; the String form lives only in WithDrawListInfo.FastBean.
     */
    private FastBean fast;
    /**
     * A wildcard list: elements come out as Object and need a cast, and only null can be added
     * through it.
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
     * No fields, so bonusesTitleMap can signal only whether it is present.
     */
    public static class BonusesTitleMapBean {
    }

    /**
     * Also empty; it holds no data beyond being non-null.
     */
    public static class ConsumeTitleMapBean {
    }

    /**
     * Four independent strings, each with a plain getter and setter.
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
