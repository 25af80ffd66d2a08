/*
 * Runnable that applies one player event to a share binding, chosen by an int code fixed at
 * construction. Code 0 handles a first-frame timeout: it logs, records an analytics event,
 * releases the binding, clears the current item and calls onResume. Codes 1 and 3 hide the
 * animation view and send onStop or onPrepared, code 4 shows the view, code 2 only reads the
 * listener, and any other code sends onPause.
 */
package app.media.effect;

import android.view.View;
import analytics.Analytics;
import app.log.LogUtil;

import com.telvilia.appbase.module.media.ExoPlayerManager;
import com.yy.yyeva.view.EvaAnimViewV3;

public final class PlayerEventTask implements Runnable {
    public final int action;
    public final ActivityShareBinding player;

    /**
     * The string argument is ignored; this constructor always selects code 3, which hides the view
     * and sends onPrepared.
     */
    public PlayerEventTask(ActivityShareBinding activityShareBinding, String str) {
        this.action = 3;
        this.player = activityShareBinding;
    }

    public PlayerEventTask(ActivityShareBinding activityShareBinding, int r) {
        this.action = r;
        this.player = activityShareBinding;
    }

    @Override
    public final void run() {
        // Every listener call is skipped when getPlayListener returns null, but the view changes
        // still happen.
        switch (this.action) {
            case 0:
                ActivityShareBinding activityShareBinding = this.player;
                LogUtil.info("VgoMedia", "[" + ((String) activityShareBinding.getTag()) + "] on buffering first frame timeout.");
                Analytics.INSTANCE.logEvent("mp4_effect_first_frame_timeout");
                activityShareBinding.release();
                activityShareBinding.setCurrentItem(null);
                // The listener and the animation view are cast on each use, so a binding that
                // holds other types throws ClassCastException.
                ExoPlayerManager.OnPlayListener exoPlayerManager$OnPlayListener = (ExoPlayerManager.OnPlayListener) activityShareBinding.getPlayListener();
                if (exoPlayerManager$OnPlayListener != null) {
                    exoPlayerManager$OnPlayListener.onResume();
                    return;
                }
                return;
            case 1:
                ActivityShareBinding activityShareBinding2 = this.player;
                ((EvaAnimViewV3) activityShareBinding2.getAnimView()).setVisibility(View.GONE);
                ExoPlayerManager.OnPlayListener exoPlayerManager$OnPlayListener2 = (ExoPlayerManager.OnPlayListener) activityShareBinding2.getPlayListener();
                if (exoPlayerManager$OnPlayListener2 != null) {
                    exoPlayerManager$OnPlayListener2.onStop();
                    return;
                }
                return;
            case 2:
                Object listener = this.player.getPlayListener();
                return;
            case 3:
                ActivityShareBinding activityShareBinding4 = this.player;
                ((EvaAnimViewV3) activityShareBinding4.getAnimView()).setVisibility(View.GONE);
                ExoPlayerManager.OnPlayListener exoPlayerManager$OnPlayListener4 = (ExoPlayerManager.OnPlayListener) activityShareBinding4.getPlayListener();
                if (exoPlayerManager$OnPlayListener4 != null) {
                    exoPlayerManager$OnPlayListener4.onPrepared();
                    return;
                }
                return;
            // Makes the view visible without notifying any listener.
            case 4:
                ((EvaAnimViewV3) this.player.getAnimView()).setVisibility(View.VISIBLE);
                return;
            // Reached for negative codes and codes above 4.
            default:
                ExoPlayerManager.OnPlayListener exoPlayerManager$OnPlayListener5 = (ExoPlayerManager.OnPlayListener) this.player.getPlayListener();
                if (exoPlayerManager$OnPlayListener5 != null) {
                    exoPlayerManager$OnPlayListener5.onPause();
                    return;
                }
                return;
        }
    }
}
