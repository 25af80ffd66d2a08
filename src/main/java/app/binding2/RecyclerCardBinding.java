package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a card with an icon and a nested RecyclerView under a ConstraintLayout root. The
 * constructor stores each view as given.
 */
public final class RecyclerCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView iconImage;

    public final RecyclerView recyclerView;

    public RecyclerCardBinding(ConstraintLayout rootView, ImageView iconImage,
            RecyclerView recyclerView) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
