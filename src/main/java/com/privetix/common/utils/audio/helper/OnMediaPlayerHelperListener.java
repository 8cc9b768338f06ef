/*
 * Callbacks from MediaPlayerHelp for each playback state change; onError receives the path that
 * failed.
 */
package com.privetix.common.utils.audio.helper;

public interface OnMediaPlayerHelperListener {
    void onPrepared(int duration);

    void onStart();

    void onPause();

    void onResume();

    void onStop();

    void onComplete();

    void onError(String path);
}
