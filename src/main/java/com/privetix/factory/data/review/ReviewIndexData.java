/*
 * Wraps a single ReviewPackBean under info and exposes it read-only.
 */
package com.privetix.factory.data.review;

/**
 * 复习首页：当前需要复习的词包，为空表示没有需要复习的单词
 */
public class ReviewIndexData {
    private ReviewPackBean info;

    public ReviewPackBean getInfo() {
        return info;
    }
}
