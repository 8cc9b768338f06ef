/*
 * Models one day cell on the learning path. The caller sets processCode and the reward fields, and
 * isShowHead compares the cell's own day with the current day. A cell built with empty set to true
 * is a placeholder that never shows the head.
 */
package com.privetix.factory.data.word;

/**
 * 学习路径上的一天。processCode：-1 隐藏，0/3 未解锁，1 已完成，4 已领取奖励，5 可领取奖励
 */
public class ProcessBean {
    /**
     * 占位
     */
    private boolean empty;
    private int processCode;
    /**
     * 用户当前所在天
     */
    private int process;
    /**
     * 奖励雷豆数
     */
    private int bean;
    /**
     * 第几天，从 1 开始
     */
    private int position;
    /**
     * 第几个奖励日
     */
    private int arrCode;

    public ProcessBean() {
    }

    public ProcessBean(boolean empty) {
        this.empty = empty;
    }

    public boolean isEmpty() {
        return empty;
    }

    /**
     * 当前所在天显示头像
     */
    public boolean isShowHead() {
        // Example: with process 5, the cell at position 5 returns true and every other position
        // returns false. A placeholder returns false even when the numbers match.
        return !empty && position == process;
    }

    public int getProcessCode() {
        return processCode;
    }

    public void setProcessCode(int processCode) {
        this.processCode = processCode;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public int getBean() {
        return bean;
    }

    public void setBean(int bean) {
        this.bean = bean;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getArrCode() {
        return arrCode;
    }

    public void setArrCode(int arrCode) {
        this.arrCode = arrCode;
    }
}
