/*
 * Plays one audio source at a time through a single shared MediaPlayer and reports to one status
 * callback. setData stores the source, start builds a new player that prepares asynchronously and
 * begins playing once ready, and stop releases it. The player, url and callback are fields of the
 * one instance getInstance returns.
 */
package com.qualezo.note.play;

import android.media.MediaPlayer;

import com.qualezo.note.common.ICallBack;
import com.qualezo.note.util.HLog;

import java.io.IOException;

/**
 * The one voice player of the app: plays a voice from its URL and tells the status callback when
 * playing starts (onSuccess) and when it stops (onFail).
 */
public class VoicePlayerManager {

    private static VoicePlayerManager instance;

    private MediaPlayer player;
    private String url;
    private ICallBack callBack;

    public static synchronized VoicePlayerManager getInstance() {
        if (instance == null) {
            instance = new VoicePlayerManager();
        }
        return instance;
    }

    public void setPlayStatusCallBack(ICallBack callBack) {
        this.callBack = callBack;
    }

    public void setData(String url) {
        this.url = url;
    }

    public boolean checkPlayStatus() {
        return player != null && player.isPlaying();
    }

    public void start() {
        // Releases any earlier player first, so the callback gets onFail before every new attempt,
        // even when nothing was playing.
        stop();
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            mp.start();
            if (callBack != null) {
                callBack.onSuccess();
            }
        });
        player.setOnCompletionListener(mp -> stop());
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        player.setOnErrorListener((mp, what, extra) -> {
            stop();
            return true;
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            HLog.e("语音播放失败：" + e.getMessage());
            stop();
        }
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (callBack != null) {
            callBack.onFail();
        }
    }
}
