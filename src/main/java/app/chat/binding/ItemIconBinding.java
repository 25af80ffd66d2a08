package app.chat.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.view.VImageView;

/**
 * Holds an icon row with two icons and a text; kind is stored as given and never read inside this
 * class.
 */
public final class ItemIconBinding implements ViewBinding {
    public final int kind;
    public final ConstraintLayout root;
    public final TextView textView;
    public final VImageView secondIcon;
    public final VImageView firstIcon;

    /**
     * The argument order is root, text, second icon, first icon, then kind, which differs from the
     * field order.
     */
    public ItemIconBinding(ConstraintLayout root, TextView textView,
                           VImageView secondIcon, VImageView firstIcon, int kind) {
        this.kind = kind;
        this.root = root;
        this.textView = textView;
        this.secondIcon = secondIcon;
        this.firstIcon = firstIcon;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
