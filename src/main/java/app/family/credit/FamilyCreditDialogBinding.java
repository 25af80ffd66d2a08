package app.family.credit;

import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.selmeria.module.common.SvgaNetView;

/**
 * The views of the family credit dialog (layout live_family_dialog_credit), which
 * FamilyCreditDialog looks up itself: the close button, the reward and treasure (price) lists and
 * the animation.
 */
public final class FamilyCreditDialogBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View guideline;
    public final ImageView ivClose;
    public final RecyclerView rvReward;
    public final RecyclerView rvTreasure;
    public final SvgaNetView svga;
    /** The layout variant the dialog passes (16). */
    public final int kind;

    public FamilyCreditDialogBinding(ConstraintLayout root, View guideline, ImageView ivClose,
            RecyclerView rvReward, RecyclerView rvTreasure, SvgaNetView svga, int kind) {
        this.root = root;
        this.guideline = guideline;
        this.ivClose = ivClose;
        this.rvReward = rvReward;
        this.rvTreasure = rvTreasure;
        this.svga = svga;
        this.kind = kind;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
