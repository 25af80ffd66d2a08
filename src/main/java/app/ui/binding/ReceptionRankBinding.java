/*
 * Holds a ConstraintLayout root and one RecyclerView passed in by the caller; with no inflate or
 * bind here, the views must already have been looked up elsewhere.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Single RecyclerView under a ConstraintLayout root.
 */
public final class ReceptionRankBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;

    public ReceptionRankBinding(ConstraintLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
