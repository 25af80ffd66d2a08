/*
 * Holds the minimized PK battle's views as final fields, set once by the constructor from views
 * the caller has already found. getRoot hands back the layout root, so the binding can be used
 * wherever a ViewBinding is expected.
 */
package com.telvilia.selmeria.module.room.component.pk.battling;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.selmeria.module.common.SvgaImageViewRes;
import com.telvilia.widget.widget.view.VAvatar;

/**
 * The views of the minimized PK battle, which PkBattlingMinimizeWidget looks up itself: the
 * starter's and the accepter's avatars, the progress animation, the countdown and both scores.
 */
public final class PkMinimizeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final VAvatar startAvatar;
    public final VAvatar acceptAvatar;
    public final SvgaImageViewRes animPkProgress;
    public final TextView tvCountDownPkMinimize;
    public final TextView tvScoreA;
    public final TextView tvScoreB;

    /**
     * Takes each view in the same order as the fields and stores it unchanged, with no null
     * checks.
     */
    public PkMinimizeBinding(ConstraintLayout root, VAvatar startAvatar, VAvatar acceptAvatar,
            SvgaImageViewRes animPkProgress, TextView tvCountDownPkMinimize, TextView tvScoreA,
            TextView tvScoreB) {
        this.root = root;
        this.startAvatar = startAvatar;
        this.acceptAvatar = acceptAvatar;
        this.animPkProgress = animPkProgress;
        this.tvCountDownPkMinimize = tvCountDownPkMinimize;
        this.tvScoreA = tvScoreA;
        this.tvScoreB = tvScoreB;
    }

    /**
     * Returns the same ConstraintLayout that was passed to the constructor.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
