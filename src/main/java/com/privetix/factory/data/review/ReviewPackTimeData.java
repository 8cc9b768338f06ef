/*
 * Wraps a list of ReviewTimeBean dates under info.
 */
package com.privetix.factory.data.review;

import java.util.List;

/**
 * 某月有复习记录的日期
 */
public class ReviewPackTimeData {
    private List<ReviewTimeBean> info;

    public List<ReviewTimeBean> getInfo() {
        return info;
    }
}
