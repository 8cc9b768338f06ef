/*
 * Parsed from a response and exposes getters only, so none of its values can be changed after
 * parsing.
 */
package com.privetix.factory.data.word;

import java.util.List;

/**
 * 学习进度：当前天、每天的状态码、奖励雷豆数
 */
public class ProcessData {
    private int process;
    private List<Integer> arr;
    private int bean;

    public int getProcess() {
        return process;
    }

    public List<Integer> getArr() {
        return arr;
    }

    public int getBean() {
        return bean;
    }
}
