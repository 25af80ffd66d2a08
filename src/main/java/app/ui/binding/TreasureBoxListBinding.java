/*
 * Holds seven views of the treasure box list page and has no inflate or bind, so callers build it
 * through the constructor with views they have already found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.telvilia.widget.widget.view.VImageView;

/**
 * Treasure box list page: level label, rewards list, progress, help button and the key prize.
 */
public final class TreasureBoxListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout levelLabel;
    public final RecyclerView rvRewards;
    public final AppCompatSeekBar sbProgress;
    public final ImageView ivHelp;
    public final TextView tvKeyPrizePrice;
    public final VImageView vivKeyPrizeImage;

    /**
     * Fields are assigned as given, without null checks; getRoot returns the same rootView object
     * passed here.
     */
    public TreasureBoxListBinding(LinearLayout rootView, LinearLayout levelLabel, RecyclerView rvRewards, AppCompatSeekBar sbProgress, ImageView ivHelp, TextView tvKeyPrizePrice, VImageView vivKeyPrizeImage) {
        this.rootView = rootView;
        this.levelLabel = levelLabel;
        this.rvRewards = rvRewards;
        this.sbProgress = sbProgress;
        this.ivHelp = ivHelp;
        this.tvKeyPrizePrice = tvKeyPrizePrice;
        this.vivKeyPrizeImage = vivKeyPrizeImage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
