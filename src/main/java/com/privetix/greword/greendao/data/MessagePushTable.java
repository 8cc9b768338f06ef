package com.privetix.greword.greendao.data;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * One received push message, stored per user uid.
 */
@Entity
public class MessagePushTable {
    @Id(autoincrement = true)
    private Long id;
    private String uid;
    private String title;
    private String content;
    private long currentTime;

    @Generated(hash = 1453627851)
    public MessagePushTable(Long id, String uid, String title, String content,
            long currentTime) {
        this.id = id;
        this.uid = uid;
        this.title = title;
        this.content = content;
        this.currentTime = currentTime;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCurrentTime() {
        return this.currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }
}
