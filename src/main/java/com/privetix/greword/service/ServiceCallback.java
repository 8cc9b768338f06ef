/*
 * Receives events from PlayWordService: progress, the current word, play state, errors, the end of
 * reading and a closed notification.
 */
package com.privetix.greword.service;

import com.privetix.factory.data.recite.WordSimpleInfoBean;

public interface ServiceCallback {
    void readFinid();
    void setPlayStatus();
    void setPlayStatusWithUser(); //通知
    void showWord(WordSimpleInfoBean data);
    void setProgress(int pos);
    void onError();
    void onNoticationCancel();
}
