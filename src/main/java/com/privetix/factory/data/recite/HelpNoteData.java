/*
 * Outer holder with no fields of its own. Its nested MnemonicBean is Serializable, so single
 * mnemonics can be passed with Java serialization.
 */
package com.privetix.factory.data.recite;

import java.io.Serializable;

/**
 * 助记列表
 */
public class HelpNoteData {

    public static class MnemonicBean implements Serializable {
        private String id;
        private String nickname;
        /**
         * 毫秒
         */
        private String createTime;
        /**
         * 1 已点赞
         */
        private int isFine;
        /**
         * 点赞数
         */
        private String fines;
        private String content;
        private String image;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getIsFine() {
            return isFine;
        }

        public void setIsFine(int isFine) {
            this.isFine = isFine;
        }

        public String getFines() {
            return fines;
        }

        public void setFines(String fines) {
            this.fines = fines;
        }

        public String getContent() {
            return content;
        }

        public String getImage() {
            return image;
        }
    }
}
