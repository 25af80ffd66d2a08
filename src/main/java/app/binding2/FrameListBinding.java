package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.ui.ListEmptyView;

/**
 * FrameLayout root holding a RecyclerView and a ListEmptyView.
 */
public final class FrameListBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ListEmptyView emptyView;
    public final RecyclerView recyclerView;

    public FrameListBinding(FrameLayout root, ListEmptyView empty, RecyclerView recycler) {
        this.rootView = root;
        this.emptyView = empty;
        this.recyclerView = recycler;
    }

    @Override
    public final View getRoot() {
        // Returns the FrameLayout root that holds both the list and the empty view.
        return this.rootView;
    }
}
