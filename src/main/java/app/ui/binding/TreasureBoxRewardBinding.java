/*
 * Holds six views of the reward dialog and has no inflate or bind here, so the caller must find
 * the views and pass them to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.widget.widget.view.VImageView;

/**
 * Treasure box reward dialog: reward background and icon, get button, subtitle and the reward image.
 */
public final class TreasureBoxRewardBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout rewardBackground;
    public final ImageView rewardIcon;
    public final TextView tvGet;
    public final TextView txtRewardSubtitle;
    public final VImageView treasureBoxReward;

    /**
     * Assigns each argument unchanged; nothing checks that the views are non-null or come from the
     * same layout.
     */
    public TreasureBoxRewardBinding(ConstraintLayout rootView, FrameLayout rewardBackground, ImageView rewardIcon, TextView tvGet, TextView txtRewardSubtitle, VImageView treasureBoxReward) {
        this.rootView = rootView;
        this.rewardBackground = rewardBackground;
        this.rewardIcon = rewardIcon;
        this.tvGet = tvGet;
        this.txtRewardSubtitle = txtRewardSubtitle;
        this.treasureBoxReward = treasureBoxReward;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
