package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.ui.ListEmptyView;

/**
 * Binds a ConstraintLayout holding both an empty-state view and a list.
 */
public final class EmptyListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ListEmptyView emptyView;
    public final RecyclerView recyclerView;

    public EmptyListBinding(ConstraintLayout root, ListEmptyView emptyView, RecyclerView recyclerView) {
        this.root = root;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
