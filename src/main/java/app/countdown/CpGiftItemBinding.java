package app.countdown;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;

/**
 * Views of one CP gift row (layout item_cp_module_gift), looked up by GiftAdapter: delegate is the
 * countdown text, extra the sender's name, target the sender's avatar and handler the gift icon.
 */
public final class CpGiftItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView delegate;
    public final TextView extra;
    public final VAvatar target;
    public final VImageView handler;
    public final int variant;

    public CpGiftItemBinding(ConstraintLayout rootView, TextView delegate, TextView extra,
            VAvatar target, VImageView handler, int variant) {
        this.rootView = rootView;
        this.delegate = delegate;
        this.extra = extra;
        this.target = target;
        this.handler = handler;
        this.variant = variant;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
