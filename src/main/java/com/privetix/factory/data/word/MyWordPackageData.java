/*
 * Carries the user's word packages and study settings as parsed from a response, with nowPackage
 * naming the current package by catId. PackData entries also serve as rows for a multi-type list
 * adapter, where getItemType picks the row layout. Package rows come from parsing, while other
 * rows are built locally with the int constructor.
 */
package com.privetix.factory.data.word;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 我的词包及学习计划
 */
public class MyWordPackageData {
    private List<PackData> packData;
    /**
     * 当前学习的词包 catId
     */
    private int nowPackage;
    private int insistDay;

    public List<PackData> getPackData() {
        return packData;
    }

    public int getNowPackage() {
        return nowPackage;
    }

    public int getInsistDay() {
        return insistDay;
    }

    public static class PackData implements MultiItemEntity {
        /**
         * 0 词包，1 添加按钮
         */
        private transient int itemType;
        private String id;
        private String catId;
        private String name;
        private String image;
        private String total;
        private String userWords;
        private String planDay;
        private String planWords;
        /**
         * "1" 乱序
         */
        private String rank;

        /**
         * Used for rows that are not parsed from JSON, such as the add button with itemType 1.
         */
        public PackData(int itemType) {
            this.itemType = itemType;
        }

        @Override
        public int getItemType() {
            // itemType is transient, so Gson neither reads nor writes it. Entries Gson creates
            // therefore keep the default 0, which marks them as package rows.
            return itemType;
        }

        public String getId() {
            return id;
        }

        public String getCatId() {
            return catId;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getTotal() {
            return total;
        }

        public String getUserWords() {
            return userWords;
        }

        public String getPlanDay() {
            return planDay;
        }

        /**
         * The plan setters let the plan be changed locally after the package was loaded.
         */
        public void setPlanDay(String planDay) {
            this.planDay = planDay;
        }

        public String getPlanWords() {
            return planWords;
        }

        public void setPlanWords(String planWords) {
            this.planWords = planWords;
        }

        public String getRank() {
            return rank;
        }
    }
}
