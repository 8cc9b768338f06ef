/*
 * Groups day cells into one row; the caller sets the list and may replace it.
 */
package com.privetix.factory.data.word;

import java.util.List;

/**
 * 学习路径的一行（最多 8 天）
 */
public class ProcessItemBean {
    private List<ProcessBean> list;

    public List<ProcessBean> getList() {
        return list;
    }

    public void setList(List<ProcessBean> list) {
        this.list = list;
    }
}
