package app.block;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the block-info dialog (layout banner), looked up by BlockInfoDialogFragment: the close
 * icon, the reason, the action button and the block duration.
 */
public final class BlockInfoBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView closeIcon;
    public final TextView reasonText;
    public final TextView actionText;
    public final TextView durationText;
    public final int variant;

    public BlockInfoBinding(ConstraintLayout rootView, ImageView closeIcon, TextView reasonText,
            TextView actionText, TextView durationText, int variant) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.reasonText = reasonText;
        this.actionText = actionText;
        this.durationText = durationText;
        this.variant = variant;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
