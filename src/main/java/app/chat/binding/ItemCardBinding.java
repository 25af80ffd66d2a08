package app.chat.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a card row: an icon, a title, a subtitle and a price line inside one ConstraintLayout
 * root.
 */
public final class ItemCardBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView iconView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView priceText;

    public ItemCardBinding(ConstraintLayout root, ImageView iconView,
                           TextView titleText, TextView subtitleText, TextView priceText) {
        this.root = root;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
    }

    /**
     * The root is what gets attached to the parent, so the child fields are only usable while it
     * is.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
