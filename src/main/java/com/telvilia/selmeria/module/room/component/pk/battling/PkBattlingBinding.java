package com.telvilia.selmeria.module.room.component.pk.battling;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.selmeria.module.common.SvgaImageViewRes;
import com.telvilia.widget.widget.view.VAvatar;

/**
 * The views of the PK battle bar, which PkBattlingWidget looks up itself. The field names are the
 * ones the widget and PkComponent read: playerView and evaView are the starter's and the
 * accepter's avatars, normalPlayer and evaPlayer their names, playListener and activeDownload
 * their scores, defaultPlaybackType the progress bar, tag the progress animation and tvLeftTime
 * the time left.
 */
public final class PkBattlingBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final VAvatar playerView;
    public final VAvatar evaView;
    public final ImageView ivMinimizePk;
    public final ProgressBar defaultPlaybackType;
    public final SvgaImageViewRes tag;
    public final SvgaImageViewRes animPkBattling;
    public final TextView tvLeftTime;
    public final TextView normalPlayer;
    public final TextView evaPlayer;
    public final TextView playListener;
    public final TextView activeDownload;

    public PkBattlingBinding(ConstraintLayout root, VAvatar playerView, VAvatar evaView,
            ImageView ivMinimizePk, ProgressBar defaultPlaybackType, SvgaImageViewRes tag,
            SvgaImageViewRes animPkBattling, TextView tvLeftTime, TextView normalPlayer,
            TextView evaPlayer, TextView playListener, TextView activeDownload) {
        this.root = root;
        this.playerView = playerView;
        this.evaView = evaView;
        this.ivMinimizePk = ivMinimizePk;
        this.defaultPlaybackType = defaultPlaybackType;
        this.tag = tag;
        this.animPkBattling = animPkBattling;
        this.tvLeftTime = tvLeftTime;
        this.normalPlayer = normalPlayer;
        this.evaPlayer = evaPlayer;
        this.playListener = playListener;
        this.activeDownload = activeDownload;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /** The PK progress bar (the SVGA indicator is placed along it). */
    public ProgressBar getProgressBar() {
        return defaultPlaybackType;
    }

    /** The progress animation that rides on the bar. */
    public SvgaImageViewRes getSvgaIndicator() {
        return tag;
    }
}
