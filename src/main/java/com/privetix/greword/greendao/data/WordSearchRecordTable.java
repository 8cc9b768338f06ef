package com.privetix.greword.greendao.data;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * One searched word. wordId is unique, so insertOrReplace of a word searched again replaces its row.
 */
@Entity
public class WordSearchRecordTable {
    @Id
    private Long id;
    @Unique
    private int wordId;
    private String word;

    @Generated(hash = 262372283)
    public WordSearchRecordTable(Long id, int wordId, String word) {
        this.id = id;
        this.wordId = wordId;
        this.word = word;
    }

    @Generated(hash = 1541585924)
    public WordSearchRecordTable() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getWordId() {
        return this.wordId;
    }

    public void setWordId(int wordId) {
        this.wordId = wordId;
    }

    public String getWord() {
        return this.word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
