package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a FrameLayout root with a single RecyclerView child.
 */
public final class FrameRecyclerBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RecyclerView recyclerView;

    public FrameRecyclerBinding(FrameLayout root, RecyclerView recycler) {
        this.rootView = root;
        this.recyclerView = recycler;
    }

    @Override
    public final View getRoot() {
        // Returns the FrameLayout given to the constructor.
        return this.rootView;
    }
}
