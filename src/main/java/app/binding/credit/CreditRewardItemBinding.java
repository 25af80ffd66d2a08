/*
 * Groups the views of a credit reward item around a ConstraintLayout root: a button, an inner
 * ConstraintLayout, an icon and a price text, plus the caller's viewType. It has no inflate or
 * bind, so nothing here checks that the views exist or belong to rootView.
 */
package app.binding.credit;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class CreditRewardItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button button;
    public final ConstraintLayout layoutContainer;
    public final ImageView iconView;
    public final TextView priceView;
    /**
     * Stored as given; no code here reads it.
     */
    public final int viewType;

    public CreditRewardItemBinding(ConstraintLayout rootView, Button button, ConstraintLayout layoutContainer, ImageView iconView, TextView priceView, int viewType) {
        this.rootView = rootView;
        this.button = button;
        this.layoutContainer = layoutContainer;
        this.iconView = iconView;
        this.priceView = priceView;
        this.viewType = viewType;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
