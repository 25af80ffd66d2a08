/*
 * Groups a LinearLayout root with a nested UserGameItemBinding, a drag handle ImageView, a check
 * TextView and an int view type, all handed in by the caller. Nothing here inflates or searches a
 * layout, and getRoot returns the root exactly as it was passed.
 */
package app.binding.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.binding.core.UserGameItemBinding;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class UserGameEditItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final UserGameItemBinding gameItem;
    public final ImageView dragHandle;
    public final TextView checkView;
    public final int viewType;

    public UserGameEditItemBinding(LinearLayout rootView, UserGameItemBinding gameItem, ImageView dragHandle, TextView checkView, int viewType) {
        this.rootView = rootView;
        this.gameItem = gameItem;
        this.dragHandle = dragHandle;
        this.checkView = checkView;
        // The view type is stored as given and is never read inside this class.
        this.viewType = viewType;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

}
