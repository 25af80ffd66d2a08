package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.ui.ListEmptyView;

/**
 * ConstraintLayout root holding a list and an empty-state view.
 */
public final class ListPageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ListEmptyView emptyView;
    public final RecyclerView recyclerView;

    public ListPageBinding(ConstraintLayout root, ListEmptyView empty, RecyclerView recycler) {
        this.rootView = root;
        this.emptyView = empty;
        this.recyclerView = recycler;
    }

    @Override
    public final View getRoot() {
        // Returns the ConstraintLayout root that holds both the list and the empty view.
        return this.rootView;
    }
}
