package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.ui.ListEmptyView;

import crashlytics.persist.VideoRequestBuilder;

/**
 * Holds a list with two separate empty-state views, a content container and a VideoRequestBuilder
 * item.
 */
public final class DualEmptyListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final VideoRequestBuilder itemOne;
    public final ConstraintLayout content;
    public final ListEmptyView emptyView;
    public final ListEmptyView secondEmptyView;
    public final RecyclerView recyclerView;
    public DualEmptyListBinding(ConstraintLayout root, VideoRequestBuilder itemOne, ConstraintLayout content,
            ListEmptyView emptyView, ListEmptyView secondEmptyView, RecyclerView recyclerView) {
        this.root = root; this.itemOne = itemOne; this.content = content; this.emptyView = emptyView;
        this.secondEmptyView = secondEmptyView; this.recyclerView = recyclerView;
    }
    /**
     * Returns the ConstraintLayout root, not content.
     */
    @Override public final View getRoot() { return root; }
}
