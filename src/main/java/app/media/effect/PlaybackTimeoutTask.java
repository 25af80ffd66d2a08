/*
 * Runnable that performs one player action, chosen by an int code fixed at construction. Codes 0
 * and 1 handle a first-frame or buffering timeout: they log, record an analytics event, stop the
 * holder, abandon its current item and call onResume on its play listener if one is set. Any other
 * code restores the player view to full opacity.
 */
package app.media.effect;

import analytics.Analytics;
import app.log.LogUtil;

import com.telvilia.appbase.module.media.ExoPlayerManager;

public final class PlaybackTimeoutTask implements Runnable {
    public final int action;
    public final VideoPlayerHolder player;

    public PlaybackTimeoutTask(VideoPlayerHolder videoPlayerHolder, int r) {
        this.action = r;
        this.player = videoPlayerHolder;
    }

    @Override
    public final void run() {
        switch (this.action) {
            // The two timeout cases differ only in their log text and analytics event name.
            case 0:
                VideoPlayerHolder videoPlayerHolder = this.player;
                LogUtil.info("VgoMedia", "[" + videoPlayerHolder.getTag() + "] on buffering first frame timeout.");
                Analytics.INSTANCE.logEvent("mp4_effect_first_frame_timeout");
                videoPlayerHolder.stop();
                videoPlayerHolder.abandonCurrent();
                ExoPlayerManager.OnPlayListener exoPlayerManager$OnPlayListener = videoPlayerHolder.playListener;
                if (exoPlayerManager$OnPlayListener != null) {
                    exoPlayerManager$OnPlayListener.onResume();
                    return;
                }
                return;
            case 1:
                VideoPlayerHolder videoPlayerHolder2 = this.player;
                LogUtil.info("VgoMedia", "[" + videoPlayerHolder2.getTag() + "] on buffering timeout.");
                Analytics.INSTANCE.logEvent("mp4_effect_stop_by_block");
                videoPlayerHolder2.stop();
                videoPlayerHolder2.abandonCurrent();
                ExoPlayerManager.OnPlayListener exoPlayerManager$OnPlayListener2 = videoPlayerHolder2.playListener;
                if (exoPlayerManager$OnPlayListener2 != null) {
                    exoPlayerManager$OnPlayListener2.onResume();
                    return;
                }
                return;
            case 2:
                this.player.getPlayerView().setAlpha(1.0f);
                return;
            // Negative codes and codes above 2 land here, with the same effect as case 2.
            default:
                this.player.getPlayerView().setAlpha(1.0f);
                return;
        }
    }
}
