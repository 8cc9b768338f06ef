/*
 * One category of word packages, with its id, its name and the packages it holds. Ids and counts
 * arrive as strings, so callers must parse them before doing arithmetic.
 */
package com.privetix.factory.data.word;

import java.util.List;

/**
 * 词包分类及其中的词包
 */
public class PackageCateBean {
    private String planId;
    private String planName;
    private List<InfoBean> info;

    public String getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * One package within the category, identified by id and shown with its name and image.
     */
    public static class InfoBean {
        private String id;
        private String name;
        /**
         * 单词数
         */
        private String number;
        private String image;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public String getImage() {
            return image;
        }
    }
}
