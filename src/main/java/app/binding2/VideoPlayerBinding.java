/*
 * Inflates a FrameLayout holding an EvaAnimViewV3 animation view and a VgoPlayerView and binds
 * both, animation view first. A missing child stops bind with a NullPointerException naming it.
 * Neither view is started or configured here.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import views.ViewLookup;
import com.telvilia.vgo.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.view.VgoPlayerView;
import com.yy.yyeva.view.EvaAnimViewV3;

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
        return this.rootView;
    }

    public static VideoPlayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with parent only supplying layout params. addView attaches the view
        // before bind runs, so a bind failure leaves it attached.
        View view = inflater.inflate(R.layout.video_player, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static VideoPlayerBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.anim_view;
            EvaAnimViewV3 animView = ViewLookup.findChildViewById(id, view);
            if (animView == null) {
                break missingId;
            }
            id = R.id.player_view;
            // Checked only when the animation view exists; otherwise id still names anim_view.
            VgoPlayerView playerView = ViewLookup.findChildViewById(id, view);
            if (playerView == null) {
                break missingId;
            }
            // A root of any type other than FrameLayout throws ClassCastException here.
            return new VideoPlayerBinding((FrameLayout) view, animView, playerView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
