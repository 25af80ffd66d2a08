// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served here:
// the voice message player. The app plays the file itself through the MediaPlayer it keeps here
// (MenuClickListener kind 14); the player holds the path, the player and the end callback.
package com.tencent.qcloud.tim.uikit.component;

import android.media.MediaPlayer;

public class AudioPlayer {
    public interface Callback {
        /** Called when playback ends (onCompletion). */
        void q(boolean success);
    }

    /** The one player of the app (getInstance). */
    public static final AudioPlayer instance = new AudioPlayer();

    /** The file being played. */
    public String path;
    /** Told when the current playback ends. */
    public Callback callback;
    /** The player of the current file, null when nothing plays. */
    public MediaPlayer mediaPlayer;

    /** Stops the current playback and tells the callback it did not complete (stopPlay). */
    public void stopPlay() {
        stopInternal();
        Callback current = callback;
        callback = null;
        if (current != null) {
            current.q(false);
        }
    }

    /** The current file played to its end (onCompletion). */
    public void onCompleted() {
        stopInternal();
        Callback current = callback;
        callback = null;
        if (current != null) {
            current.q(true);
        }
    }

    private void stopInternal() {
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // Stopping a player that never started is not an error here.
            }
            player.release();
        }
    }
}
