/*
 * Reciting progress passed between screens as a Parcelable: an ordered list of word ids, the
 * current index into it and a few mode flags. The parcel constructor and writeToParcel must list
 * the fields in the same order, or each field reads the bytes of another.
 */
package com.privetix.factory.data.recite;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 背词进度：单词id列表及当前位置，tag 100 背词，200 复习
 */
public class WordsBean implements Parcelable {
    private int tag;
    private boolean updataReview;
    private boolean normal;
    /**
     * With words ["a", "b", "c"] and poistion 1, the current word is "b".
     */
    private List<String> words;
    private int poistion;

    public WordsBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: tag, updataReview, normal, words, poistion.
     */
    protected WordsBean(Parcel in) {
        tag = in.readInt();
        // Booleans travel as single bytes, so any non-zero byte reads back as true.
        updataReview = in.readByte() != 0;
        normal = in.readByte() != 0;
        // A null list written by writeStringList comes back as null here, not as an empty list.
        words = in.createStringArrayList();
        poistion = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tag);
        dest.writeByte((byte) (updataReview ? 1 : 0));
        dest.writeByte((byte) (normal ? 1 : 0));
        dest.writeStringList(words);
        dest.writeInt(poistion);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name when it rebuilds WordsBean from a parcel.
     */
    public static final Creator<WordsBean> CREATOR = new Creator<WordsBean>() {
        @Override
        public WordsBean createFromParcel(Parcel in) {
            return new WordsBean(in);
        }

        @Override
        public WordsBean[] newArray(int size) {
            return new WordsBean[size];
        }
    };

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public boolean isUpdataReview() {
        return updataReview;
    }

    public void setUpdataReview(boolean updataReview) {
        this.updataReview = updataReview;
    }

    /**
     * No setter exists, so normal is false unless it arrives through a parcel.
     */
    public boolean isNormal() {
        return normal;
    }

    public List<String> getWords() {
        return words;
    }

    public void setWords(List<String> words) {
        this.words = words;
    }

    public int getPoistion() {
        return poistion;
    }

    public void setPoistion(int poistion) {
        this.poistion = poistion;
    }
}
