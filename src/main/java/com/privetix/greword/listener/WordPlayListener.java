/*
 * Callback asked to play something identified by a URL string.
 */
package com.privetix.greword.listener;

public interface WordPlayListener {
    void onPlay(String url);
}
