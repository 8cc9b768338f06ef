/*
 * Wraps one page of ReviewPackBean entries under info.
 */
package com.privetix.factory.data.review;

import java.util.List;

/**
 * 词包复习列表（分页）
 */
public class ReviewPackListData {
    private List<ReviewPackBean> info;

    public List<ReviewPackBean> getInfo() {
        return info;
    }
}
