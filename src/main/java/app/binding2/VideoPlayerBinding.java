package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.view.VgoPlayerView;
import com.yy.yyeva.view.EvaAnimViewV3;

/**
 * Holds a FrameLayout root with an EVA animation view and a player view.
 */
public final class VideoPlayerBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final EvaAnimViewV3 animView;
    public final VgoPlayerView playerView;

    public VideoPlayerBinding(FrameLayout rootView, EvaAnimViewV3 animView,
            VgoPlayerView playerView) {
        this.rootView = rootView;
        this.animView = animView;
        this.playerView = playerView;
    }

    @Override
    public final View getRoot() {
        // Returns the FrameLayout root that holds both the animation view and the player.
        return this.rootView;
    }
}
