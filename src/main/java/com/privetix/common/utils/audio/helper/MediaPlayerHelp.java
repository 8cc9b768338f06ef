/*
 * Plays one audio URL at a time through a single lazily created MediaPlayer that all callers share
 * via getInstance. setPath must come first: it creates or resets the player and prepares it
 * asynchronously. Only the onPrepared callback sets prepared, and start, pause, resume and
 * isPlaying all require that flag. Each state change is reported to the one registered
 * OnMediaPlayerHelperListener. stop resets the player, so a new setPath is needed before playing
 * again, and destory also drops the listener, so it has to be registered again afterwards.
 */
package com.privetix.common.utils.audio.helper;

import android.media.MediaPlayer;

import com.privetix.common.utils.LogUtil;

/**
 * Shared player for audio URLs. destory() releases the player; the next setPath makes a new one.
 */
public class MediaPlayerHelp {
    private static MediaPlayerHelp instance;
    private MediaPlayer player;
    private OnMediaPlayerHelperListener listener;
    private String path;
    /**
     * True only between onPrepared and the next setPath, stop, error or destory; every playback
     * call checks it.
     */
    private boolean prepared;
    private boolean autoPlay;

    public static synchronized MediaPlayerHelp getInstance() {
        if (instance == null) {
            instance = new MediaPlayerHelp();
        }
        return instance;
    }

    public void setOnMediaPlayerHelperListener(OnMediaPlayerHelperListener listener) {
        this.listener = listener;
    }

    /**
     * Loads url asynchronously; with autoPlay it starts once prepared.
     */
    public synchronized void setPath(String url, boolean autoPlay) {
        this.path = url;
        this.autoPlay = autoPlay;
        prepared = false;
        if (player == null) {
            player = new MediaPlayer();
            // The callbacks are attached only when the player is created, not on each setPath.
            player.setOnPreparedListener(mp -> {
                prepared = true;
                if (listener != null) {
                    listener.onPrepared(mp.getDuration());
                }
                // autoPlay is read when preparation finishes, so the flag from the most recent
                // setPath wins.
                if (this.autoPlay && !mp.isPlaying()) {
                    start();
                }
            });
            player.setOnCompletionListener(mp -> {
                if (listener != null) {
                    listener.onComplete();
                }
            });
            player.setOnErrorListener((mp, what, extra) -> {
                prepared = false;
                onError();
                // Returning true marks the error as handled, so MediaPlayer does not follow it
                // with a completion callback.
                return true;
            });
        } else {
            // reset returns a reused player to the idle state that setDataSource requires.
            player.reset();
        }
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            // A bad URL fails here synchronously; prepared stays false, so later start calls do
            // nothing.
            LogUtil.logE("MediaPlayerHelp", e.getMessage());
            onError();
        }
    }

    private void onError() {
        if (listener != null) {
            listener.onError(path);
        }
    }

    /**
     * Does nothing until prepared, so a call made before onPrepared is silently dropped.
     */
    public void start() {
        if (player != null && prepared) {
            player.start();
            if (listener != null) {
                listener.onStart();
            }
        }
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
            if (listener != null) {
                listener.onPause();
            }
        }
    }

    /**
     * Same as start but reports onResume instead, and it is skipped while audio is already
     * playing.
     */
    public void resume() {
        if (player != null && prepared && !player.isPlaying()) {
            player.start();
            if (listener != null) {
                listener.onResume();
            }
        }
    }

    /**
     * reset clears the data source, so after stop only a new setPath can play audio again.
     */
    public void stop() {
        if (player != null) {
            player.reset();
            prepared = false;
            if (listener != null) {
                listener.onStop();
            }
        }
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public synchronized void destory() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        listener = null;
    }
}
