/*
 * Read-only reply holding the balance as a String and a list of history entries.
 */
package com.privetix.factory.data;

import java.util.List;

/**
 * 雷豆余额和明细
 */
public class LeiDouBean {
    private String userIntegral;
    private List<DetailsBean> details;

    public String getUserIntegral() {
        return userIntegral;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public static class DetailsBean {
        private String behavior;
        /**
         * 秒
         */
        private String createTime;
        /**
         * "1" 获得，其他为消耗
         */
        private String type;
        /**
         * The amount of the entry, kept as an int while the balance is a String.
         */
        private int integral;

        public String getBehavior() {
            return behavior;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getType() {
            return type;
        }

        public int getIntegral() {
            return integral;
        }
    }
}
