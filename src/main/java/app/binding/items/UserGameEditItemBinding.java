package app.binding.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class UserGameEditItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View gameItem;
    public final ImageView dragHandle;
    public final TextView checkView;
    public final int viewType;

    public UserGameEditItemBinding(ConstraintLayout rootView, View gameItem, ImageView dragHandle, TextView checkView, int viewType) {
        this.rootView = rootView;
        this.gameItem = gameItem;
        this.dragHandle = dragHandle;
        this.checkView = checkView;
        this.viewType = viewType;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
