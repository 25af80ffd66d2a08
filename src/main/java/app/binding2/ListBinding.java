package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.ui.ListEmptyView;

/**
 * FrameLayout holding a list together with an empty-state view.
 */
public final class ListBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ListEmptyView emptyView;
    public final RecyclerView recyclerView;

    public ListBinding(FrameLayout root, ListEmptyView empty, RecyclerView recycler) {
        this.rootView = root;
        this.emptyView = empty;
        this.recyclerView = recycler;
    }

    @Override
    public final View getRoot() {
        // The FrameLayout root, which holds both the empty view and the list.
        return this.rootView;
    }
}
